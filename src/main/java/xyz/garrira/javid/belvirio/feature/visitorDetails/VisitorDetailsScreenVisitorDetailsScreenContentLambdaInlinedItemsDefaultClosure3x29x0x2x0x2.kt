package xyz.garrira.javid.belvirio.feature.visitorDetails

import xyz.garrira.javid.belvirio.domain.model.message.Message

class VisitorDetailsScreenVisitorDetailsScreenContentLambdaInlinedItemsDefaultClosure3x29x0x2x0x2(
    internal val key: (Message) -> Any,
    internal val items: List<Message>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
