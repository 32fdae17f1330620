/*
 * Emits a single ClearMessage partial state into the given collector; it reads no intent and calls
 * nothing else.
 */
package xyz.garrira.javid.belvirio.feature.notifications

import kotlinx.coroutines.flow.FlowCollector

internal class ClearMessageAction :
    suspend (FlowCollector<NotificationsState.PartialState>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<NotificationsState.PartialState>) {
        collector.emit(NotificationsState.PartialState.ClearMessage)
    }
}
