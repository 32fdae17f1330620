/*
 * Actions fed to the OTP screen's handler; OTP edits and resend requests carry the phone number
 * they apply to.
 */
package xyz.garrira.javid.belvirio.feature.forgetPassword.sendOTP

sealed interface SendOTPIntent {
    data object BackPress : SendOTPIntent
    data class StartTimer(val expiresIn: Int) : SendOTPIntent

    data class OTPChanged(val otp: String, val phone: String) : SendOTPIntent
    data class SendOTPAgain(val phone: String) : SendOTPIntent
    data class PhoneChanged(val phone: String) : SendOTPIntent
}
