/*
 * Suspend handler that runs the create-business navigation callback when invoked, ignoring the
 * coroutine scope it receives.
 */
package xyz.garrira.javid.belvirio.feature.businessList

import kotlinx.coroutines.CoroutineScope

internal class HandleEventsNavigateToCreateBusiness(
    private val onNavigateToCreateBusiness: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        onNavigateToCreateBusiness()
}
