/*
 * Estimates how many SMS parts a text needs and how much room is left, using 70/67 character
 * limits when any character is outside GSM7, else 160/153.
 */
package xyz.garrira.javid.belvirio.domain.model.business

object SmsSegments {
    private const val GSM7 =
        "@£\$¥èéùìòÇ\nØø\rÅåΔ_ΦΓΛΩΠΨΣΘΞÆæßÉ !\"#¤%&'()*+,-./0123456789:;<=>?¡ABCDEFGHIJKLMNOPQRSTUVWXYZÄÖÑÜ§¿abcdefghijklmnopqrstuvwxyzäöñüà"

    fun length(text: String): Int = text.length

    fun isUnicode(text: String): Boolean = text.any { it !in GSM7 }

    fun parts(text: String): Int {
        if (text.isEmpty()) return 0
        val (single, multi) = if (isUnicode(text)) 70 to 67 else 160 to 153
        val len = length(text)
        // Ceiling division: 71 non-GSM7 characters give (71 + 66) / 67 = 2 parts.
        return if (len <= single) 1 else (len + multi - 1) / multi
    }

    fun remainingInPart(text: String): Int {
        val (single, multi) = if (isUnicode(text)) 70 to 67 else 160 to 153
        val len = length(text)
        // Empty text leaves the full single-part limit.
        return if (len <= single) single - len else multi * parts(text) - len
    }
}
