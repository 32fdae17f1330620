package xyz.garrira.javid.belvirio.data.remoteDataSource.user.model

import kotlinx.serialization.Serializable

/** The answer to register and to login: the session's tokens and the account. */
@Serializable
data class RegisterResponseDto(
    val tokens: TokensDto,
    val user: UserDto,
)
