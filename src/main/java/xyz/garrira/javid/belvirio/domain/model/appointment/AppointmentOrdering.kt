package xyz.garrira.javid.belvirio.domain.model.appointment

/**
 * Sort order of an appointment list.
 */
enum class AppointmentOrdering {
    DATE_ASC,
    DATE_DESC,
    CREATED_AT_ASC,
    CREATED_AT_DESC,
}
