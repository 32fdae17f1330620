package xyz.garrira.javid.belvirio.feature.lastVisitors

/**
 * Same as NullAppointmentContentType: null for every item, whatever its type.
 */
object NullCustomerContentType : Function1<@ParameterName(name = "item") Any?, Any?> {
  override operator fun invoke(item: Any?): Any? = null
}
