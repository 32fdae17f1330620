package xyz.garrira.javid.belvirio.domain.usecase.appointment

import xyz.garrira.javid.belvirio.domain.AppointmentRepository

/** Books an appointment; its id. Throws ApiException (409 = the month's quota is used up). */
class CreateAppointmentUseCase(
    private val repository: AppointmentRepository,
) {
    suspend operator fun invoke(
        businessId: Long,
        visitorId: Long,
        appointmentTime: Long,
        serviceDuration: Int?,
        description: String?,
        relatedBusinessService: String?,
    ): Long = repository.createAppointment(
        businessId, visitorId, appointmentTime, serviceDuration, description, relatedBusinessService,
    ).orThrow()
}
