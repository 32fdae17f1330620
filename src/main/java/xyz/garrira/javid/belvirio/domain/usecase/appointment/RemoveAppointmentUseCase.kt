package xyz.garrira.javid.belvirio.domain.usecase.appointment

import xyz.garrira.javid.belvirio.domain.AppointmentRepository

/** Deletes the appointment; throws with the server's message when refused. */
class RemoveAppointmentUseCase(
    private val repository: AppointmentRepository,
) {
    suspend operator fun invoke(appointmentId: Long): Boolean =
        repository.deleteAppointment(appointmentId).orThrow().let { true }
}
