/*
 * Applies a new customer ordering to the last-visitors state: it emits the ordering change, then
 * relays all partial states from a forced report reload that uses the current filter.
 */
package xyz.garrira.javid.belvirio.feature.lastVisitors

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class LastVisitorsChangeCustomerOrdering(
    private val intent: LastVisitorsIntent,
    private val model: LastVisitorsViewModel,
) : suspend (FlowCollector<LastVisitorsState.PartialState>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<LastVisitorsState.PartialState>) {
        // The cast throws ClassCastException for any other intent type.
        val orderingChanged = intent as LastVisitorsIntent.OnCustomerOrderingChanged
        // Selecting the ordering already in state emits nothing and skips the reload.
        if (orderingChanged.ordering == model.uiState.value.customerOrdering) return

        collector.emit(LastVisitorsState.PartialState.CustomerOrderingChanged(orderingChanged.ordering))

        collector.emitAll(
            model.loadReportIfStale(
                filter           = model.uiState.value.filter,
                forceRefresh     = true,
                customerOrdering = orderingChanged.ordering,
            ),
        )
    }
}
