package xyz.garrira.javid.belvirio.feature.businessList

import kotlinx.coroutines.flow.FlowCollector

internal class BusinessListViewModelHandleIntentClosure2() : suspend (FlowCollector<BusinessListState.PartialState>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<BusinessListState.PartialState>) {
        // Intentionally emits nothing
    }

}
