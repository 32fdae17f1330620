package xyz.garrira.javid.belvirio.domain.usecase.appointment

import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.domain.AppointmentRepository
import xyz.garrira.javid.belvirio.domain.model.appointment.AppointmentOrdering

/** Brings the server's appointments of the business that match into the local store; true when they came. */
class SyncAppointmentsUseCase(
    private val repository: AppointmentRepository,
) {
    suspend operator fun invoke(
        businessId: Long,
        visitorId: Long? = null,
        status: String? = null,
        date: Long? = null,
        dateFrom: Long? = null,
        dateTo: Long? = null,
        ordering: AppointmentOrdering? = AppointmentOrdering.DATE_DESC,
    ): Boolean =
        repository.syncAppointments(businessId, visitorId, status, date, dateFrom, dateTo, ordering) is ApiResponse.Success
}
