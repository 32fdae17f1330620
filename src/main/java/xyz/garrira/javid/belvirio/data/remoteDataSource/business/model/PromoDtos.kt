package xyz.garrira.javid.belvirio.data.remoteDataSource.business.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The promo screen's data: limits, ready texts, audiences with their sizes, SMS credit and past campaigns. */
@Serializable
data class PromoSmsOverviewDto(
    @SerialName("max_message_chars") val maxMessageChars: Int = 250,
    @SerialName("ready_texts") val readyTexts: List<String> = emptyList(),
    val audiences: List<PromoAudienceDto> = emptyList(),
    /** Whether the plan allows promotional SMS. */
    val enabled: Boolean = false,
    /** SMS that can still be sent: the month's quota left plus the wallet. */
    val balance: Int = 0,
    val campaigns: List<PromoCampaignDto> = emptyList(),
)

@Serializable
data class PromoAudienceDto(val key: String, val label: String, val count: Int = 0)

/** What a send would cost: recipients, SMS parts per message and in all, against the balance. */
@Serializable
data class PromoPreviewDto(
    @SerialName("recipient_count") val recipientCount: Int,
    val parts: Int = 0,
    val cost: Int = 0,
    val balance: Int = 0,
    val enough: Boolean = false,
)

/** A campaign; [status] is SENDING until every recipient is done, then DONE. */
@Serializable
data class PromoCampaignDto(
    val id: Long,
    val status: String,
    val audience: String = "",
    val message: String = "",
    @SerialName("recipient_count") val recipientCount: Int = 0,
    @SerialName("sent_count") val sentCount: Int = 0,
    @SerialName("failed_count") val failedCount: Int = 0,
    @SerialName("skipped_count") val skippedCount: Int = 0,
    @SerialName("created_at") val createdAt: Long = 0,
)

@Serializable
data class PromoSendRequestDto(val audience: String, val message: String)
