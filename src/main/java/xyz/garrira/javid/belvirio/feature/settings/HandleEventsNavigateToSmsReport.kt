/*
 * Turns the SMS report navigation callback into a suspend handler that calls it, ignoring the
 * scope.
 */
package xyz.garrira.javid.belvirio.feature.settings

import kotlinx.coroutines.CoroutineScope

internal class HandleEventsNavigateToSmsReport(
    private val onNavigateToSmsReport: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onNavigateToSmsReport()
    }
}
