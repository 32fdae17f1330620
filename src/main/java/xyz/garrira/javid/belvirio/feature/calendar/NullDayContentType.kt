package xyz.garrira.javid.belvirio.feature.calendar

// Default contentType for the day items: always null.
object NullDayContentType : Function1<Any, Nothing?> {
  /**
   * Returning null gives every day item the same content type.
   */
  override fun invoke(item: Any): Nothing? = null
}
