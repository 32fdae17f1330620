/*
 * Suspend handler that passes the business id carried by its stored event to a navigation
 * callback.
 */
package xyz.garrira.javid.belvirio.feature.settings

import kotlinx.coroutines.CoroutineScope

internal class HandleEventsNavigateToEditBusiness(
    private val onNavigateToEditBusiness: (Long) -> Unit,
    private val event: SettingsEvent,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The event must be a NavigateToEditBusiness; any other SettingsEvent makes this cast
        // throw.
        onNavigateToEditBusiness((event as SettingsEvent.NavigateToEditBusiness).businessId)
    }
}
