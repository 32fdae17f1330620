package xyz.garrira.javid.belvirio.feature.settings

import kotlinx.coroutines.CoroutineScope

internal class SettingsScreenHandleEventsClosure1x1x8(
    private val onNavigateToEmergencyNotice: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onNavigateToEmergencyNotice()
    }
}
