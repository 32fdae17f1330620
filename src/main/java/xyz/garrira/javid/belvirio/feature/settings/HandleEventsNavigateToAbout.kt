/*
 * Suspend handler that runs the about-navigation callback once per invocation, leaving the
 * supplied scope unused.
 */
package xyz.garrira.javid.belvirio.feature.settings

import kotlinx.coroutines.CoroutineScope

internal class HandleEventsNavigateToAbout(
    private val onNavigateToAbout: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onNavigateToAbout()
    }
}
