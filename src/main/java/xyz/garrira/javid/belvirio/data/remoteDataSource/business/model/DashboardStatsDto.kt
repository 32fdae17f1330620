package xyz.garrira.javid.belvirio.data.remoteDataSource.business.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Counts of a business's appointments in a date range, computed by the server from its stored appointments. */
@Serializable
data class DashboardStatsDto(
    @SerialName("total_appointments") val totalAppointments: Int = 0,
    @SerialName("completed_appointments") val completedAppointments: Int = 0,
    @SerialName("no_show_appointments") val noShowAppointments: Int = 0,
    @SerialName("cancelled_appointments") val cancelledAppointments: Int = 0,
    @SerialName("total_visitors") val totalVisitors: Int = 0,
)
