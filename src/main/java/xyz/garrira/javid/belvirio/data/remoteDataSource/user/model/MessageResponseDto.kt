package xyz.garrira.javid.belvirio.data.remoteDataSource.user.model

import kotlinx.serialization.Serializable

/** An answer that carries only a message (password reset). */
@Serializable
data class MessageResponseDto(
    val message: String = "",
)
