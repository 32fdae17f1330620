/*
 * Emits the edited template text, then a preview rendered from that same text.
 */
package xyz.garrira.javid.belvirio.feature.messages

import kotlinx.coroutines.flow.FlowCollector

internal class MessagesUpdateTemplate(private val text: String, private val viewModel: MessagesViewModel) :
    suspend (FlowCollector<MessagesState.PartialState>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<MessagesState.PartialState>) {
        collector.emit(MessagesState.PartialState.ApplyTemplate(text))
        // Here render gets only the text, unlike the reminder path, which also passes minutes.
        collector.emit(MessagesState.PartialState.ApplyPreview(viewModel.render(text)))
    }
}
