/*
 * Turns a per-item key function into a lookup by index over items.
 */
package xyz.garrira.javid.belvirio.feature.lastVisitors

class AppointmentItemsKey(
  val key: Function1<Any?, Any>,
  val items: List<Any?>,
) : Function1<Int, Any> {
  override fun invoke(index: Int): Any = key(items[index])
}
