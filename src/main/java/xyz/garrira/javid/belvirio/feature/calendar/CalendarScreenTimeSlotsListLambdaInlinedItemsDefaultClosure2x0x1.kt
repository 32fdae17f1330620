package xyz.garrira.javid.belvirio.feature.calendar

// Default contentType for the time slot items: always null.
object CalendarScreenTimeSlotsListLambdaInlinedItemsDefaultClosure2x0x1 : Function1<Any, Nothing?> {
  override fun invoke(item: Any): Nothing? = null
}
