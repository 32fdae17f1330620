package xyz.garrira.javid.belvirio.core.utils

/**
 * The account forms' checks, made before any server call. Each returns the message to show on the field,
 * or null when the value is acceptable. Phone numbers and codes are checked in English digits.
 */
object AccountRules {

    const val PHONE_LENGTH = 11
    const val OTP_LENGTH = 6
    const val MIN_PASSWORD_LENGTH = 6

    private val PHONE = Regex("^09\\d{9}$")
    private val OTP = Regex("^\\d{$OTP_LENGTH}$")

    fun phoneError(phone: String): String? = when {
        phone.isBlank() -> "شماره موبایل را وارد کنید"
        !PHONE.matches(phone) -> "شماره موبایل معتبر نیست (مانند ۰۹۱۲۳۴۵۶۷۸۹)"
        else -> null
    }

    fun passwordError(password: String): String? =
        if (password.isBlank()) "رمز عبور را وارد کنید" else null

    fun newPasswordError(password: String): String? = when {
        password.isBlank() -> "رمز عبور را وارد کنید"
        password.length < MIN_PASSWORD_LENGTH -> "رمز عبور باید دست‌کم ۶ کاراکتر باشد"
        else -> null
    }

    fun confirmPasswordError(password: String, confirmation: String): String? = when {
        confirmation.isBlank() -> "تکرار رمز عبور را وارد کنید"
        confirmation != password -> "تکرار رمز عبور با رمز عبور یکسان نیست"
        else -> null
    }

    fun otpError(code: String): String? =
        if (OTP.matches(code)) null else "کد تأیید باید ۶ رقم باشد"
}
