/*
 * Turns a per-item content-type function into an index-based one by first looking up the item in
 * the stored list.
 */
package xyz.garrira.javid.belvirio.feature.visitorDetails

class ListItemsContentType(
  private val contentType: Function1<Any, Any?>,
  private val items: List<Any>,
) : Function1<Int, Any?> {
  override fun invoke(index: Int): Any? {
    val item = items[index]
    return contentType.invoke(item)
  }
}
