package xyz.garrira.javid.belvirio.data.remoteDataSource.user.model

import kotlinx.serialization.Serializable

/** The session's token pair. */
@Serializable
data class TokensDto(
    val access: String,
    val refresh: String,
)
