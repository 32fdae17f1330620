/*
 * Turns on notifications for a given business. It sends a copy with hasNotification set to the
 * repository update, then selects the business the server returns on success.
 */
package xyz.garrira.javid.belvirio

import kotlinx.coroutines.CoroutineScope
import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.core.state.BusinessStateHolder
import xyz.garrira.javid.belvirio.domain.BusinessRepository
import xyz.garrira.javid.belvirio.domain.model.business.Business

internal class NotificationPermissionPromptEnableBusinessNotifications(
    private val business: Business,
    private val businessRepository: BusinessRepository
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val updatedBusiness = business.copy(hasNotification = true)
        // Saved on the server, as the notification settings save it, and stored from its answer.
        val result = businessRepository.updateBusiness(updatedBusiness)
        // On any non-success response the selected business stays unchanged, so the held state
        // only reflects what the server accepted.
        if (result is ApiResponse.Success) {
            BusinessStateHolder.selectBusiness(result.data)
        }
    }
}
