package xyz.garrira.javid.belvirio.data.remoteDataSource.business.model

import kotlinx.serialization.Serializable

/** SMS counts in a date range, and this month's quota, its use and the wallet (SMS bought with packs). */
@Serializable
data class SmsSummaryDto(
    val sent: Int = 0,
    val failed: Int = 0,
    val skipped: Int = 0,
    val used: Int = 0,
    val quota: Int = 0,
    val remaining: Int = 0,
    val wallet: Int = 0,
    val unlimited: Boolean = false,
)

@Serializable
data class PushSummaryDto(
    val sent: Int = 0,
    val failed: Int = 0,
)
