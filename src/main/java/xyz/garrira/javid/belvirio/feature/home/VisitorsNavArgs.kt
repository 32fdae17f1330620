package xyz.garrira.javid.belvirio.feature.home

/**
 * A filter for the Visitors tab opened from the home screen: an appointment [status] (COMPLETED, NO_SHOW,
 * CANCELLED, WAITING or null for all), the tab to show (0 list, 1 queue, 2 range report) and a date range.
 */
data class VisitorsNavArgs(
    val status: String? = null,
    val tab: Int? = null,
    val dateFrom: Long? = null,
    val dateTo: Long? = null,
)
