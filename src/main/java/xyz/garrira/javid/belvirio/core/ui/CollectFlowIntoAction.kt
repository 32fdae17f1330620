/*
 * Packages a flow and an action as a suspend block over a CoroutineScope, which it ignores.
 */
package xyz.garrira.javid.belvirio.core.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Collects [lifecycleAwareFlow], passing every emitted value to [action].
 */
class CollectFlowIntoAction<T>(
    private val lifecycleAwareFlow: Flow<T>,
    private val action: suspend (T) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the flow ends, handling values one at a time.
        lifecycleAwareFlow.collect(action)
    }
}
