package xyz.garrira.javid.belvirio.domain.usecase.appointment

import xyz.garrira.javid.belvirio.domain.AppointmentRepository
import xyz.garrira.javid.belvirio.domain.model.appointment.AppointmentWithDetails

/**
 * The stored appointments of the business that overlap [appointmentTime, + serviceDuration minutes); an
 * appointment without its own duration lasts [businessDefaultDuration]. Cancelled and no-show ones do not count.
 */
class CheckAppointmentConflictUseCase(
    private val repository: AppointmentRepository,
) {
    suspend operator fun invoke(
        businessId: Long,
        appointmentTime: Long,
        serviceDuration: Int,
        businessDefaultDuration: Int,
    ): List<AppointmentWithDetails> {
        val end = appointmentTime + serviceDuration * MINUTE
        return repository.getAllAppointmentsForBusiness(businessId).filter {
            val start = it.appointment.appointmentDate
            val otherEnd = start + (it.appointment.serviceDuration ?: businessDefaultDuration) * MINUTE
            it.appointment.status !in FREE_STATUSES && start < end && appointmentTime < otherEnd
        }
    }

    private companion object {
        const val MINUTE = 60_000L
        val FREE_STATUSES = setOf("CANCELLED", "NO_SHOW")
    }
}
