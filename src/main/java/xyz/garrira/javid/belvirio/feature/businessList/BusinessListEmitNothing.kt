/*
 * Suspending function object that, given a partial-state collector, returns at once without
 * emitting, so the collector receives nothing.
 */
package xyz.garrira.javid.belvirio.feature.businessList

import kotlinx.coroutines.flow.FlowCollector

internal class BusinessListEmitNothing() : suspend (FlowCollector<BusinessListState.PartialState>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<BusinessListState.PartialState>) {
        // Intentionally emits nothing
    }

}
