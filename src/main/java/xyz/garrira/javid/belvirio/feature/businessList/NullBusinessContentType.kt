package xyz.garrira.javid.belvirio.feature.businessList

// Default content type: every item has none.
object NullBusinessContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
