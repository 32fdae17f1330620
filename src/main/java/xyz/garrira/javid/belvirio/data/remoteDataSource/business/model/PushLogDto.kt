package xyz.garrira.javid.belvirio.data.remoteDataSource.business.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A push notification sent for the business; [visitor] is null when it went to the owner. */
@Serializable
data class PushLogDto(
    val id: Long,
    val visitor: String? = null,
    val title: String? = null,
    val body: String,
    val status: String,
    @SerialName("error_detail") val errorDetail: String? = null,
    @SerialName("sent_at") val sentAt: Long,
)

@Serializable
data class PushLogPageDto(
    val count: Int = 0,
    val next: String? = null,
    val previous: String? = null,
    val results: List<PushLogDto> = emptyList(),
)
