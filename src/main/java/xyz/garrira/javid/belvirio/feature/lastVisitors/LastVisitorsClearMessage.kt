/*
 * Emits a single ClearMessage partial state; it holds no fields, so one instance can serve any
 * call.
 */
package xyz.garrira.javid.belvirio.feature.lastVisitors

import kotlinx.coroutines.flow.FlowCollector

internal class LastVisitorsClearMessage :
    suspend (FlowCollector<LastVisitorsState.PartialState>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<LastVisitorsState.PartialState>) {
        collector.emit(LastVisitorsState.PartialState.ClearMessage)
    }
}
