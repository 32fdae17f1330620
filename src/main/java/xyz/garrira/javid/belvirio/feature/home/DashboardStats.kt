/*
 * Holds appointment counts by outcome plus a visitor total; each count defaults to zero.
 */
package xyz.garrira.javid.belvirio.feature.home

data class DashboardStats(
    val totalAppointments: Int = 0,
    val completedAppointments: Int = 0,
    val noShowAppointments: Int = 0,
    val cancelledAppointments: Int = 0,
    val totalVisitors: Int = 0
)
