/*
 * The OTP verification reply, which holds only the reset_token string.
 */
package xyz.garrira.javid.belvirio.data.remoteDataSource.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerifyOTPDto(
    @SerialName("reset_token") val resetToken: String,
)
