/*
 * Watches the stored default business id. Whenever it emits a non-null id while no business is
 * selected, it loads that business from the repository and selects it.
 */
package xyz.garrira.javid.belvirio

import kotlinx.coroutines.CoroutineScope
import xyz.garrira.javid.belvirio.core.prefs.PreferencesManager
import xyz.garrira.javid.belvirio.core.state.BusinessStateHolder
import xyz.garrira.javid.belvirio.domain.BusinessRepository

internal class AppRestoreDefaultBusiness(
    private val businessRepository: BusinessRepository
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Restore the stored default business when nothing is selected yet
        PreferencesManager.defaultBusinessId
            .collect { value ->
                if (value != null && BusinessStateHolder.selectedBusiness.value == null) {
                    val business = businessRepository.getBusinessById(value)
                    // An id that matches no business leaves the selection empty.
                    business?.let { BusinessStateHolder.selectBusiness(it) }
                }
            }
    }
}
