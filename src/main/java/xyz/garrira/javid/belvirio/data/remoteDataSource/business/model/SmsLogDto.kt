package xyz.garrira.javid.belvirio.data.remoteDataSource.business.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An SMS the panel sent (or skipped) for the business; [visitor] is null when it went to the owner. */
@Serializable
data class SmsLogDto(
    val id: Long,
    val visitor: String? = null,
    @SerialName("message_text") val messageText: String,
    val status: String,
    @SerialName("error_detail") val errorDetail: String? = null,
    @SerialName("sent_at") val sentAt: Long,
)
