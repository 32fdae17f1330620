/*
 * Adapts a collector of business lists to the partial-state collector it wraps: each list received
 * is forwarded, unchanged, as a LoadBusinesses partial state.
 */
package xyz.garrira.javid.belvirio.feature.businessList

import kotlinx.coroutines.flow.FlowCollector

import xyz.garrira.javid.belvirio.domain.model.business.Business

internal class BusinessesCollector(
    private val collector: FlowCollector<BusinessListState.PartialState>
) : FlowCollector<List<Business>> {
    override suspend fun emit(value: List<Business>) {
        collector.emit(BusinessListState.PartialState.LoadBusinesses(value))
    }

}
