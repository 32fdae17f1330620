package xyz.garrira.javid.belvirio.feature.visitorDetails

object VisitorDetailsScreenMessagesListLambdaInlinedItemsDefaultClosure0x0x1 : Function1<Any?, Nothing?> {
  override fun invoke(item: Any?): Nothing? = null
}
