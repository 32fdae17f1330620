package xyz.garrira.javid.belvirio.feature.visitorDetails

import xyz.garrira.javid.belvirio.domain.model.appointment.AppointmentWithDetails

class VisitorDetailsScreenVisitorDetailsScreenContentLambdaInlinedItemsDefaultClosure3x29x0x2x0x7(
    internal val contentType: (AppointmentWithDetails) -> Any?,
    internal val items: List<AppointmentWithDetails>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        contentType(items[index])
}
