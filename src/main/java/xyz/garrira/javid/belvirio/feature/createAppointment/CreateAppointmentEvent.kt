/*
 * One-off signals from the appointment form; the screen sends both created and deleted home.
 */
package xyz.garrira.javid.belvirio.feature.createAppointment

sealed interface CreateAppointmentEvent {
    data object AppointmentCreated : CreateAppointmentEvent
    data object AppointmentDeleted : CreateAppointmentEvent
    data object NavigateBack : CreateAppointmentEvent
}
