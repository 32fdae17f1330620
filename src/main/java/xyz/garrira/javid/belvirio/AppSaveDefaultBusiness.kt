/*
 * Stores the id of the business given at construction as the default business when invoked. The
 * scope argument is not used.
 */
package xyz.garrira.javid.belvirio

import kotlinx.coroutines.CoroutineScope
import xyz.garrira.javid.belvirio.core.prefs.PreferencesManager
import xyz.garrira.javid.belvirio.domain.model.business.Business

internal class AppSaveDefaultBusiness(
    private val business: Business
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PreferencesManager.setDefaultBusinessId(business.id)
    }
}
