/*
 * Carries appointment usage counts decoded with kotlinx.serialization.
 */
package xyz.garrira.javid.belvirio.data.remoteDataSource.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent JSON keys decode to each field's default of 0.
 */
@Serializable
data class AppointmentUsageDto(
    val used: Int = 0,
    val quota: Int = 0,
    @SerialName("monthly_remaining") val monthlyRemaining: Int = 0,
    val wallet: Int = 0,
)
