package xyz.garrira.javid.belvirio.domain.model.business

/** Default number of minutes before an appointment for its reminder. */
const val DEFAULT_REMINDER_MINUTES = 30
