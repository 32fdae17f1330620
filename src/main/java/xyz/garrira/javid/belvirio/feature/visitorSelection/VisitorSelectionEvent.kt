/*
 * Navigation requests from the visitor selection screen; edit and appointment creation carry the
 * chosen visitor's id, the other two carry nothing.
 */
package xyz.garrira.javid.belvirio.feature.visitorSelection

sealed interface VisitorSelectionEvent {
    data object NavigateBack : VisitorSelectionEvent
    data object NavigateToCreateVisitor : VisitorSelectionEvent
    data class NavigateToEditVisitor(val visitorId: Long) : VisitorSelectionEvent

    data class NavigateToCreateAppointment(val visitorId: Long) : VisitorSelectionEvent
}
