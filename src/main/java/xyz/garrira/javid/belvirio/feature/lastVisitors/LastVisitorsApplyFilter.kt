/*
 * Applies a filter as a suspending handler: it stores the resolved filter, closes the sheet, then
 * streams the appointment load into the same collector.
 */
package xyz.garrira.javid.belvirio.feature.lastVisitors

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class LastVisitorsApplyFilter(
    private val filter: AppointmentFilter,
    private val model: LastVisitorsViewModel,
) : suspend (FlowCollector<LastVisitorsState.PartialState>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<LastVisitorsState.PartialState>) {
        // Every later step uses this resolved copy, so the stored filter and both loads agree.
        val resolved = filter.withResolvedDates()
        collector.emit(LastVisitorsState.PartialState.UpdateFilter(resolved))
        collector.emit(LastVisitorsState.PartialState.ShowFilterSheet(false))
        collector.emitAll(model.loadAppointments(resolved))
        // Tab 2 also needs the report refreshed
        if (model.uiState.value.selectedTab == 2) {
            collector.emitAll(model.loadReportIfStale(resolved))
        }
    }
}
