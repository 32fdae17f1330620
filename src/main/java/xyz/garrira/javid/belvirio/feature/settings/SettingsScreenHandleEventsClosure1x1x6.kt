package xyz.garrira.javid.belvirio.feature.settings

import kotlinx.coroutines.CoroutineScope

internal class SettingsScreenHandleEventsClosure1x1x6(
    private val onNavigateToMessages: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onNavigateToMessages()
    }
}
