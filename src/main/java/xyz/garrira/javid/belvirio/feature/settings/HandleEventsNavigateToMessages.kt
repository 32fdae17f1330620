/*
 * Wraps the messages navigation callback as a suspend function of CoroutineScope that just calls
 * it.
 */
package xyz.garrira.javid.belvirio.feature.settings

import kotlinx.coroutines.CoroutineScope

internal class HandleEventsNavigateToMessages(
    private val onNavigateToMessages: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onNavigateToMessages()
    }
}
