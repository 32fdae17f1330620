package xyz.garrira.javid.belvirio.domain.usecase.user

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.garrira.javid.belvirio.core.network.TokenManager
import xyz.garrira.javid.belvirio.core.prefs.PreferencesManager
import xyz.garrira.javid.belvirio.data.localDataSource.AppDatabase

/**
 * Ends the session: tokens, the local data (businesses, visitors, appointments, messages, the stored account and
 * subscription) and the default business are cleared. The selected business is cleared by App when the screen
 * reports the logout, so the screen stays until then.
 */
class LogoutUseCase(
    private val database: AppDatabase,
) {
    suspend operator fun invoke() {
        TokenManager.clearTokens()
        withContext(Dispatchers.IO) { database.clearAllTables() }
        PreferencesManager.setDefaultBusinessId(null)
    }
}
