/*
 * Emits one partial state that sets the panel template key, which is taken from the
 * SelectPanelTemplate intent and passed through ReminderTemplates.byKey.
 */
package xyz.garrira.javid.belvirio.feature.messages

import kotlinx.coroutines.flow.FlowCollector
import xyz.garrira.javid.belvirio.domain.model.business.ReminderTemplates

internal class MessagesSelectPanelTemplate(private val intent: MessagesIntent) :
    suspend (FlowCollector<MessagesState.PartialState>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<MessagesState.PartialState>) {
        // The intent must be a SelectPanelTemplate, because any other type makes this cast throw.
        collector.emit(MessagesState.PartialState.SetPanelTemplate(ReminderTemplates.byKey((intent as MessagesIntent.SelectPanelTemplate).key).key))
    }
}
