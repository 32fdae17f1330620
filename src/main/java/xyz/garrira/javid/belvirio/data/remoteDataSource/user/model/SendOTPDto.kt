/*
 * The reply to an OTP request; message defaults to empty when absent.
 */
package xyz.garrira.javid.belvirio.data.remoteDataSource.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendOTPDto(
    @SerialName("expires_in") val expiresIn: Int,
    val message: String = "",
)
