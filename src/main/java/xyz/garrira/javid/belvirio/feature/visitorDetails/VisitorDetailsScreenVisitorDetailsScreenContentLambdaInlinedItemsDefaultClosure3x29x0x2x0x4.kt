package xyz.garrira.javid.belvirio.feature.visitorDetails

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import xyz.garrira.javid.belvirio.domain.model.message.Message

// The details screen's message item: the message card, its delete going to the view model.
class VisitorDetailsScreenVisitorDetailsScreenContentLambdaInlinedItemsDefaultClosure3x29x0x2x0x4(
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
            VisitorDetailsScreenVisitorDetailsScreenContentClosure4x6x1x3x1x2x1x1(onIntent, message)
        }
        MessageItemCard(message, onClick)
    }
}
