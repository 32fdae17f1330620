package xyz.garrira.javid.belvirio.feature.calendar

// Default contentType for the time slot items: always null.
object NullTimeSlotContentType : Function1<Any, Nothing?> {
  /**
   * Returning null gives every time slot item the same content type.
   */
  override fun invoke(item: Any): Nothing? = null
}
