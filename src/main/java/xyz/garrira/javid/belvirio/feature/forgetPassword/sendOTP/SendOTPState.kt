/*
 * Holds the code screen's phone and code text, separate flags for sending and verifying, the
 * resend countdown and per-field errors. canResend starts true so the first send is allowed; only
 * TimerTick and TimerFinished change it and remainingSeconds.
 */
package xyz.garrira.javid.belvirio.feature.forgetPassword.sendOTP

data class SendOTPState(
    val phone: String = "",
    val otp: String = "",
    val codeSent: Boolean = false,
    val isSending: Boolean = false,
    val isVerifying: Boolean = false,
    val remainingSeconds: Int = 0,
    val canResend: Boolean = true,
    val phoneError: String? = null,
    val otpError: String? = null,
) {
    sealed class PartialState {
        data class PhoneChanged(val phone: String) : PartialState()
        data class OTPChanged(val otp: String) : PartialState()
        data class IsSending(val isSending: Boolean) : PartialState()
        data class IsVerifying(val isVerifying: Boolean) : PartialState()
        data object CodeSent : PartialState()
        data class TimerTick(val seconds: Int) : PartialState()
        data object TimerFinished : PartialState()
        data class PhoneError(val message: String) : PartialState()
        data class OTPError(val message: String) : PartialState()
    }
}
