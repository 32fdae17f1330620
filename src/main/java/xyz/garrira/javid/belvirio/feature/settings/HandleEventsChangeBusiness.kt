/*
 * Adapts a no-argument callback into a suspend handler that calls it and ignores the given
 * CoroutineScope.
 */
package xyz.garrira.javid.belvirio.feature.settings

import kotlinx.coroutines.CoroutineScope

internal class HandleEventsChangeBusiness(
    private val onChangeBusiness: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onChangeBusiness()
    }
}
