/*
 * Suspend handler that hands the event's Business to the main navigation callback.
 */
package xyz.garrira.javid.belvirio.feature.businessList

import kotlinx.coroutines.CoroutineScope
import xyz.garrira.javid.belvirio.domain.model.business.Business

internal class HandleEventsNavigateToMain(
    private val onNavigateToMain: (Business) -> Unit,
    private val event: BusinessListEvent
) : suspend (CoroutineScope) -> Unit {
    /**
     * Requires a NavigateToMain event; the cast throws for any other.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        onNavigateToMain((event as BusinessListEvent.NavigateToMain).business)
}
