package xyz.garrira.javid.belvirio.feature.businessList

// Default content type: every item has none.
object BusinessListScreenBusinessListScreenContentLambdaInlinedItemsDefaultClosure2x0x4x0x1 : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
