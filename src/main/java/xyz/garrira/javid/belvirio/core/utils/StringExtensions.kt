/*
 * Converts digits between the Persian, Arabic-Indic and ASCII forms.
 */
package xyz.garrira.javid.belvirio.core.utils

fun String.toEnglishDigits(): String {
    var result = this
    val persian = arrayOf("۰", "۱", "۲", "۳", "۴", "۵", "۶", "۷", "۸", "۹")
    val arabic = arrayOf("٠", "١", "٢", "٣", "٤", "٥", "٦", "٧", "٨", "٩")
    val english = arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9")
    for (i in persian.indices) {
        // Both the Persian and Arabic-Indic forms of each digit become the same ASCII digit, so
        // mixed input like "۱٢3" becomes "123".
        result = result.replace(persian[i], english[i]).replace(arabic[i], english[i])
    }
    return result
}

fun String.toPersianDigits(): String {
    val persian = charArrayOf('۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹')
    // Subtracting '0' gives an index from 0 to 9. Characters that are not digits pass through
    // unchanged.
    return map { if (it in '0'..'9') persian[it - '0'] else it }.joinToString("")
}
