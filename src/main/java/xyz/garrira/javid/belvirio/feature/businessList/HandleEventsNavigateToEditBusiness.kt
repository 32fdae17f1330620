/*
 * Suspend handler that casts its event to NavigateToEditBusiness, so any other event throws, and
 * passes that event's business id to the edit navigation callback.
 */
package xyz.garrira.javid.belvirio.feature.businessList

import kotlinx.coroutines.CoroutineScope

internal class HandleEventsNavigateToEditBusiness(
    private val onNavigateToEditBusiness: (Long) -> Unit,
    private val event: BusinessListEvent
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        onNavigateToEditBusiness((event as BusinessListEvent.NavigateToEditBusiness).businessId)
}
