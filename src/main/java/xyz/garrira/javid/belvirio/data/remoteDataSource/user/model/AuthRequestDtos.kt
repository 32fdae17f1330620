/*
 * Request bodies for login, sign-up and the OTP-based password reset, serialized with these JSON
 * keys.
 */
package xyz.garrira.javid.belvirio.data.remoteDataSource.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginRequestDto(
    val phone: String,
    val password: String,
)

@Serializable
data class RegisterRequestDto(
    val phone: String,
    val password: String,
    val name: String,
)

@Serializable
data class SendOTPRequestDto(
    val phone: String,
)

@Serializable
data class VerifyOTPRequestDto(
    val phone: String,
    val code: String,
)

/**
 * Only the token and the new password are renamed to snake_case keys; phone keeps its name.
 */
@Serializable
data class ResetPasswordRequestDto(
    val phone: String,
    @SerialName("reset_token") val resetToken: String,
    @SerialName("new_password") val newPassword: String,
)
