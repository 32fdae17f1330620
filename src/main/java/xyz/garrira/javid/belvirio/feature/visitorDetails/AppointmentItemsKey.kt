/*
 * Adapts a per-appointment key function to a lookup by index, giving a lazy list each item's key
 * by position.
 */
package xyz.garrira.javid.belvirio.feature.visitorDetails

import xyz.garrira.javid.belvirio.domain.model.appointment.AppointmentWithDetails

class AppointmentItemsKey(
    internal val key: (AppointmentWithDetails) -> Any,
    internal val items: List<AppointmentWithDetails>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(items[index])
}
