package xyz.garrira.javid.belvirio.feature.lastVisitors

// Default content type for list items: every item gets a null content type.
object NullAppointmentContentType : Function1<Any?, Nothing?> {
  /**
   * Returns null for any item, so all items share one content type.
   */
  override fun invoke(it: Any?): Nothing? {
    return null
  }
}
