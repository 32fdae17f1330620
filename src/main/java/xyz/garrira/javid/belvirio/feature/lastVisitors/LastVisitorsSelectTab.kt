/*
 * Switches tabs: it emits the new index, then for tab 2 streams the report load using the filter
 * currently held in uiState.
 */
package xyz.garrira.javid.belvirio.feature.lastVisitors

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class LastVisitorsSelectTab(
    private val intent: LastVisitorsIntent,
    private val model: LastVisitorsViewModel,
) : suspend (FlowCollector<LastVisitorsState.PartialState>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<LastVisitorsState.PartialState>) {
        collector.emit(LastVisitorsState.PartialState.TabSelected((intent as LastVisitorsIntent.OnTabSelected).index))
        // Tab 2 also needs the report loaded
        if (intent.index == 2) {
            collector.emitAll(model.loadReportIfStale(model.uiState.value.filter))
        }
    }
}
