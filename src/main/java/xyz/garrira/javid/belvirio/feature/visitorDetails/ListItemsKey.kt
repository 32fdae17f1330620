/*
 * Turns a per-item key function into an index-based one by first looking up the item in the stored
 * list.
 */
package xyz.garrira.javid.belvirio.feature.visitorDetails

class ListItemsKey(
  private val key: Function1<Any, Any?>,
  private val items: List<Any>,
) : Function1<Int, Any?> {
  override fun invoke(index: Int): Any? {
    val item = items[index]
    return key.invoke(item)
  }
}
