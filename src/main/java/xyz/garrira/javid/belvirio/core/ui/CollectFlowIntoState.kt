/*
 * Feeds a flow into a produceState holder as a suspend block; the given scope goes unused.
 */
package xyz.garrira.javid.belvirio.core.ui

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Collects [flow] and writes every emitted value into [produceStateScope].
 */
internal class CollectFlowIntoState<T>(
    private val flow: Flow<T>,
    private val produceStateScope: ProduceStateScope<T>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each emission overwrites the previous value; returns only when the flow completes.
        flow.collect { produceStateScope.value = it }
    }
}
