/*
 * Hands the id to the appointment repository and returns its result as it is; null means that no
 * appointment with that id was found.
 */
package xyz.garrira.javid.belvirio.domain.usecase.appointment

import xyz.garrira.javid.belvirio.domain.AppointmentRepository
import xyz.garrira.javid.belvirio.domain.model.appointment.AppointmentWithDetails

class GetAppointmentByIdUseCase(
    private val repository: AppointmentRepository,
) {
    suspend operator fun invoke(appointmentId: Long): AppointmentWithDetails? = repository.getAppointmentById(appointmentId)
}
