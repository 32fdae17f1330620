package xyz.garrira.javid.belvirio.domain.model.user

/**
 * A one-time code was sent; it expires after [expiresIn] seconds.
 */
data class SendOTP(
    val expiresIn: Int,
    val message: String,
)
