package xyz.garrira.javid.belvirio.domain.model.user

/**
 * The code was right: [resetToken] allows one password reset.
 */
data class VerifyOTP(
    val resetToken: String,
)
