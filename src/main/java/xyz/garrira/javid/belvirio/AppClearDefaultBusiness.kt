/*
 * Clears the stored default business id when invoked and ignores the given coroutine scope.
 */
package xyz.garrira.javid.belvirio

import kotlinx.coroutines.CoroutineScope
import xyz.garrira.javid.belvirio.core.prefs.PreferencesManager

internal class AppClearDefaultBusiness : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PreferencesManager.setDefaultBusinessId(null)
    }
}
