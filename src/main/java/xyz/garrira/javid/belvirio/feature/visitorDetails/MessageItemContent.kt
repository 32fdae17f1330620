package xyz.garrira.javid.belvirio.feature.visitorDetails

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import xyz.garrira.javid.belvirio.domain.model.message.Message

// The details screen's message item: the message card, its delete going to the view model.
class MessageItemContent(
    internal val items: List<Message>,
    internal val onIntent: (VisitorDetailsIntent) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val message = items[index]
        val onClick = remember(onIntent, message) {
            DeleteMessageAction(onIntent, message)
        }
        MessageItemCard(message, onClick)
    }
}
