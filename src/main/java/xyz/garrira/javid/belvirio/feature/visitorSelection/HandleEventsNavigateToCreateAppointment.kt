package xyz.garrira.javid.belvirio.feature.visitorSelection

/**
 * When the VM asks to navigate to appointment creation with a
 * pre-selected visitor, hand the visitor id back to the host through
 * [onNavigateToCreateAppointment].
 */
internal suspend fun handleEventsNavigateToCreateAppointment(
    onNavigateToCreateAppointment: (Long) -> Unit,
    event: VisitorSelectionEvent,
) {
    // Unchecked cast: any other event type throws ClassCastException, so route only
    // NavigateToCreateAppointment here.
    val evt = event as VisitorSelectionEvent.NavigateToCreateAppointment
    onNavigateToCreateAppointment(evt.visitorId)
}
