package xyz.garrira.javid.belvirio.core.utils

import java.awt.Desktop
import java.net.URI
import java.net.URLEncoder

// Links to the phone's messengers and dialer. On the desktop window they open with the desktop's handler for the
// scheme (java.awt.Desktop) when it has one; without a desktop nothing opens.

/** "09121234567" → "989121234567": the number in international form, digits only. */
private fun internationalPhone(phone: String): String {
    // Digits are converted first, because isDigit also accepts Persian digits, which would
    // otherwise pass into the link.
    val digits = phone.toEnglishDigits().filter { it.isDigit() }
    return when {
        // The "98" check must come before "0"; any other number gets 98 prefixed.
        digits.startsWith("98") -> digits
        digits.startsWith("00") -> digits.drop(2)
        digits.startsWith("0") -> "98" + digits.drop(1)
        else -> "98$digits"
    }
}

/**
 * URLEncoder turns spaces into "+"; a literal "+" is already %2B, so only spaces change.
 */
private fun encode(text: String): String = URLEncoder.encode(text, Charsets.UTF_8).replace("+", "%20")

fun smsLink(phone: String, text: String?): URI =
    URI("sms:" + phone.toEnglishDigits().filter { it.isDigit() } + (text?.let { "?body=" + encode(it) } ?: ""))

fun whatsAppLink(phone: String, text: String?): URI =
    URI("https://wa.me/" + internationalPhone(phone) + (text?.let { "?text=" + encode(it) } ?: ""))

fun telegramLink(phone: String, text: String?): URI =
    URI("tg://msg?to=%2B" + internationalPhone(phone) + (text?.let { "&text=" + encode(it) } ?: ""))

fun callLink(phone: String): URI = URI("tel:" + phone.toEnglishDigits().filter { it.isDigit() })

/** Opens [uri] with the desktop's handler; false when there is no desktop or no handler. */
fun openLink(uri: URI): Boolean {
    if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) return false
    // A failing browse returns false instead of throwing.
    return runCatching { Desktop.getDesktop().browse(uri) }.isSuccess
}

fun openSms(phone: String, text: String?) {
    openLink(smsLink(phone, text))
}

fun openWhatsApp(phone: String, text: String?) {
    openLink(whatsAppLink(phone, text))
}

fun openTelegram(phone: String, text: String?) {
    openLink(telegramLink(phone, text))
}

fun openPhoneDial(phone: String) {
    openLink(callLink(phone))
}
