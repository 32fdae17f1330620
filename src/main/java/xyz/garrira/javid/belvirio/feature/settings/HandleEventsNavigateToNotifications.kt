/*
 * Suspend handler that forwards each invocation to the notifications navigation callback and never
 * touches the scope.
 */
package xyz.garrira.javid.belvirio.feature.settings

import kotlinx.coroutines.CoroutineScope

internal class HandleEventsNavigateToNotifications(
    private val onNavigateToNotifications: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onNavigateToNotifications()
    }
}
