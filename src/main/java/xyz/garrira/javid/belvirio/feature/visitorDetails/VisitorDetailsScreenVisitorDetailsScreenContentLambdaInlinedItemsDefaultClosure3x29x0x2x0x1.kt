package xyz.garrira.javid.belvirio.feature.visitorDetails

object VisitorDetailsScreenVisitorDetailsScreenContentLambdaInlinedItemsDefaultClosure3x29x0x2x0x1 : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
