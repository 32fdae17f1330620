package xyz.garrira.javid.belvirio.feature.businessList

import kotlinx.coroutines.CoroutineScope

internal class BusinessListScreenHandleEventsClosure1x1x4(
    private val onNavigateToLogin: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = onNavigateToLogin()
}
