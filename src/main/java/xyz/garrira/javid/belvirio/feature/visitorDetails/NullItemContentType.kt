package xyz.garrira.javid.belvirio.feature.visitorDetails

object NullItemContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
