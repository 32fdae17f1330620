package xyz.garrira.javid.belvirio.domain.usecase.appointment

import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.domain.AppointmentRepository

/** Sets the status (WAITING, COMPLETED, NO_SHOW, CANCELLED); throws with the server's message when refused. */
class UpdateAppointmentStatusUseCase(
    private val repository: AppointmentRepository,
) {
    suspend operator fun invoke(appointmentId: Long, status: String): Boolean =
        repository.updateStatus(appointmentId, status).orThrow().let { true }
}
