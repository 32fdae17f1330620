/*
 * One-off navigation requests that the ViewModel emits and LastVisitorsScreen maps to its
 * navigation callbacks.
 */
package xyz.garrira.javid.belvirio.feature.lastVisitors

sealed interface LastVisitorsEvent {
    data class NavigateToVisitorDetails(val visitorId: Long) : LastVisitorsEvent
    data class NavigateToEditAppointment(val appointmentId: Long) : LastVisitorsEvent
    data object NavigateToCreateAppointment : LastVisitorsEvent
}
