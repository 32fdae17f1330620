/*
 * Turns a per-item content-type function into a lookup by index over items.
 */
package xyz.garrira.javid.belvirio.feature.lastVisitors

class AppointmentItemsContentType(
  val contentType: Function1<Any?, Any?>,
  val items: List<Any?>,
) : Function1<Int, Any?> {
  override fun invoke(index: Int): Any? = contentType(items[index])
}
