package xyz.garrira.javid.belvirio.feature.visitorSelection

/**
 * Hand off to the host through [onNavigateToCreateVisitor]; the event
 * carries no data.
 */
internal suspend fun handleEventsNavigateToCreateVisitor(onNavigateToCreateVisitor: () -> Unit) {
    // Nothing here suspends; the callback runs on the caller's coroutine.
    onNavigateToCreateVisitor()
}
