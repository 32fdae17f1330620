package xyz.garrira.javid.belvirio.feature.settings

import kotlinx.coroutines.CoroutineScope

internal class SettingsScreenHandleEventsClosure1x1x7(
    private val onNavigateToSmsReport: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onNavigateToSmsReport()
    }
}
