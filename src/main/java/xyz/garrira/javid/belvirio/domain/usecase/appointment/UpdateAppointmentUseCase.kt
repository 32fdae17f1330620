/*
 * Passes the edit to the appointment repository, with relatedBusinessService going in as its
 * selectedServices, and unwraps the result with orThrow.
 */
package xyz.garrira.javid.belvirio.domain.usecase.appointment

import xyz.garrira.javid.belvirio.domain.AppointmentRepository

/** Moves or changes an appointment; throws ApiException when the server refuses. */
class UpdateAppointmentUseCase(
    private val repository: AppointmentRepository,
) {
    /**
     * Returns true on success and never returns false; a refusal leaves only as a thrown
     * exception.
     */
    suspend operator fun invoke(
        appointmentId: Long,
        appointmentTime: Long,
        serviceDuration: Int?,
        description: String?,
        relatedBusinessService: String?,
    ): Boolean = repository.updateAppointment(
        appointmentId, appointmentTime, serviceDuration, description, relatedBusinessService,
    ).orThrow().let { true }
}
