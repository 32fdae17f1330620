/*
 * Suspend handler that invokes the emergency-notice navigation callback directly, without
 * launching work in the supplied scope.
 */
package xyz.garrira.javid.belvirio.feature.settings

import kotlinx.coroutines.CoroutineScope

internal class HandleEventsNavigateToEmergencyNotice(
    private val onNavigateToEmergencyNotice: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onNavigateToEmergencyNotice()
    }
}
