package xyz.garrira.javid.belvirio.domain

import xyz.garrira.javid.belvirio.domain.model.appointment.AppointmentWithDetails

interface AppointmentRepository {
    /** The business's stored appointments with their visitors, by appointment date. */
    suspend fun getAllAppointmentsForBusiness(businessId: Long): List<AppointmentWithDetails>
}
