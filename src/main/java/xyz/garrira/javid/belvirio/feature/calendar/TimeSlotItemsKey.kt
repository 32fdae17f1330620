/*
 * Maps a list index to the key computed from its item.
 */
package xyz.garrira.javid.belvirio.feature.calendar

class TimeSlotItemsKey(
    private val key: Function1<Any, Any>,
    private val items: List<Any>,
) : Function1<Int, Any> {
  override fun invoke(index: Int): Any = key(items[index])
}
