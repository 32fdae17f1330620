/*
 * Emits three partial states in order for a new reminder value: the minutes, a preview rendered
 * from the current template, and the panel previews.
 */
package xyz.garrira.javid.belvirio.feature.messages

import kotlinx.coroutines.flow.FlowCollector

internal class MessagesSetReminder(private val minutes: Int, private val viewModel: MessagesViewModel) :
    suspend (FlowCollector<MessagesState.PartialState>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<MessagesState.PartialState>) {
        collector.emit(MessagesState.PartialState.SetReminder(minutes))
        // The minutes argument is passed directly, so the render does not depend on uiState having
        // absorbed SetReminder.
        collector.emit(MessagesState.PartialState.ApplyPreview(viewModel.render(viewModel.uiState.value.template, minutes)))
        collector.emit(MessagesState.PartialState.SetPanelPreviews(viewModel.panelPreviews(minutes)))
    }
}
