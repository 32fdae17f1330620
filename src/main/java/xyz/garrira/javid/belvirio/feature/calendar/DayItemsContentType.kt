/*
 * Adapts an item-based contentType to an index-based one through items[index].
 */
package xyz.garrira.javid.belvirio.feature.calendar

class DayItemsContentType(
    private val contentType: Function1<Any, Any?>,
    private val items: List<Any>,
) : Function1<Int, Any?> {
  override fun invoke(index: Int): Any? = contentType(items[index])
}
