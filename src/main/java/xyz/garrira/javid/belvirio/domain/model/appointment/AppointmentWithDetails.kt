package xyz.garrira.javid.belvirio.domain.model.appointment

import xyz.garrira.javid.belvirio.domain.model.business.Business
import xyz.garrira.javid.belvirio.domain.model.visitor.Visitor

/**
 * An appointment with its visitor and business.
 */
data class AppointmentWithDetails(
    val appointment: Appointment,
    val visitor: Visitor,
    val business: Business,
)
