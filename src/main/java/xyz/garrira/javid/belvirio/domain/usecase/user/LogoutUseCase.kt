package xyz.garrira.javid.belvirio.domain.usecase.user

import xyz.garrira.javid.belvirio.core.network.TokenManager
import xyz.garrira.javid.belvirio.core.prefs.PreferencesManager
import xyz.garrira.javid.belvirio.data.localDataSource.business.BusinessDao

/**
 * Ends the session: tokens, the stored businesses and the default business are cleared. The selected business is
 * cleared by App when the screen reports the logout, so the screen stays until then.
 */
class LogoutUseCase(
    private val businessDao: BusinessDao,
) {
    suspend operator fun invoke() {
        TokenManager.clearTokens()
        businessDao.clearAllBusinesses()
        PreferencesManager.setDefaultBusinessId(null)
    }
}
