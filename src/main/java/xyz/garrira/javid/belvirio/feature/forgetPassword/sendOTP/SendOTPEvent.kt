/*
 * One-off effects the OTP screen acts on: a toast, or navigation to login or password reset.
 */
package xyz.garrira.javid.belvirio.feature.forgetPassword.sendOTP

sealed interface SendOTPEvent {
    data class ShowToast(val message: String) : SendOTPEvent
    data object NavigateToLogin : SendOTPEvent
    data class NavigateToResetPassword(val phone: String, val resetToken: String) : SendOTPEvent
}
