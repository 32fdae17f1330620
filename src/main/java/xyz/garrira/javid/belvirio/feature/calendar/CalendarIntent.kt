/*
 * Closed set of user actions for the calendar screen; being sealed, a when over them needs no else
 * branch.
 */
package xyz.garrira.javid.belvirio.feature.calendar

sealed interface CalendarIntent {
    data object LoadData : CalendarIntent
    data class SelectDate(val date: Long) : CalendarIntent
    /**
     * The slot time is carried as plain text.
     */
    data class OnTimeSlotClick(val time: String) : CalendarIntent
    data class OnAppointmentClick(val appointmentId: Long) : CalendarIntent
    data object BackPress : CalendarIntent
    data object ClearMessage : CalendarIntent
}
