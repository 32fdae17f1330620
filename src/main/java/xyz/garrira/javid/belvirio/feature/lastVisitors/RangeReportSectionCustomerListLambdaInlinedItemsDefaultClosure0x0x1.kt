package xyz.garrira.javid.belvirio.feature.lastVisitors

object RangeReportSectionCustomerListLambdaInlinedItemsDefaultClosure0x0x1 : Function1<@ParameterName(name = "item") Any?, Any?> {
  override operator fun invoke(item: Any?): Any? = null
}
