package xyz.garrira.javid.belvirio.feature.businessList

import kotlinx.coroutines.CoroutineScope

internal class BusinessListScreenHandleEventsClosure1x1x2(
    private val onNavigateToCreateBusiness: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        onNavigateToCreateBusiness()
}
