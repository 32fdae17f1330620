/*
 * Closed set of calendar navigation events; being sealed, a when over them can be exhaustive.
 */
package xyz.garrira.javid.belvirio.feature.calendar

sealed interface CalendarEvent {
    data class NavigateToCreateAppointment(val date: Long, val time: String) : CalendarEvent
    data class NavigateToAppointmentDetails(val appointmentId: Long) : CalendarEvent
    data object NavigateBack : CalendarEvent
}
