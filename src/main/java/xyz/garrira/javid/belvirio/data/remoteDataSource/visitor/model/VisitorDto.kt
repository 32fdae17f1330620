package xyz.garrira.javid.belvirio.data.remoteDataSource.visitor.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A visitor of a business as the server sends it. */
@Serializable
data class VisitorDto(
    val id: Long,
    @SerialName("full_name") val fullName: String,
    @SerialName("phone_number") val phoneNumber: String,
    @SerialName("created_at") val createdAt: Long = 0L,
)

/** A page of a business's visitors; [next] is the next page's number, null on the last. */
@Serializable
data class VisitorPageDto(
    val count: Int,
    val next: Int? = null,
    val previous: Int? = null,
    val results: List<VisitorDto> = emptyList(),
)

/** A new visitor of [business], or the new name and phone of an existing one (business null). */
@Serializable
data class VisitorRequestDto(
    val business: Long? = null,
    @SerialName("full_name") val fullName: String,
    @SerialName("phone_number") val phoneNumber: String,
)
