package xyz.garrira.javid.belvirio.data.remoteDataSource.message.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A message sent to a visitor about an appointment, as the server's log keeps it. */
@Serializable
data class MessageDto(
    val id: Long,
    val appointment: Long,
    @SerialName("message_type") val messageType: String,
    val content: String,
    @SerialName("sent_at") val sentAt: Long,
    @SerialName("business_title") val businessTitle: String,
)

@Serializable
data class MessageRequestDto(
    val appointment: Long,
    @SerialName("message_type") val messageType: String,
    val content: String,
    @SerialName("business_title") val businessTitle: String,
)
