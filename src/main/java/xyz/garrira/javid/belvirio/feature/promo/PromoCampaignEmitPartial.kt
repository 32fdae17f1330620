/*
 * Wraps one fixed partial state in an object of suspend function type over a FlowCollector, so the
 * same update can be passed wherever such a function is expected.
 */
package xyz.garrira.javid.belvirio.feature.promo

import kotlinx.coroutines.flow.FlowCollector

/** Flow body that emits exactly one [PromoCampaignState.Partial]. */
internal class PromoCampaignEmitPartial(
    private val partial: PromoCampaignState.Partial,
) : suspend (FlowCollector<PromoCampaignState.Partial>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<PromoCampaignState.Partial>) {
        // Suspends until the collector has handled the value, and anything the collector throws
        // comes out of invoke.
        collector.emit(partial)
    }
}
