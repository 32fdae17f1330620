package xyz.garrira.javid.belvirio.feature.lastVisitors

import xyz.garrira.javid.belvirio.domain.model.appointment.AppointmentOrdering

/**
 * The Visitors tab's filter: an appointment [status] (null = all), a single [date] or a range [dateFrom]..[dateTo]
 * (resolved by [withResolvedDates]) and the list's [ordering].
 */
data class AppointmentFilter(
    val status: String? = null,
    val date: Long? = null,
    val dateFrom: Long? = null,
    val dateTo: Long? = null,
    val ordering: AppointmentOrdering = AppointmentOrdering.DATE_ASC,
)
