package xyz.garrira.javid.belvirio.core.utils

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.JulianFields
import java.util.Locale

data class JalaliDateParts(val year: Int, val month: Int, val dayOfMonth: Int)

/**
 * Jalali (Persian) calendar and day arithmetic over epoch milliseconds, in the local time zone.
 */
object DateTimeUtils {

    /**
     * Ordered Monday first, so the ISO weekday minus one indexes it.
     */
    private val dayNames = listOf("دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه", "جمعه", "شنبه", "یکشنبه")

    /**
     * All conversions pass through the Julian day number, a plain day count shared by both
     * calendars.
     */
    fun getJalaliDateParts(millis: Long): JalaliDateParts = dayToJalali(localDate(millis).getLong(JulianFields.JULIAN_DAY))

    /** Start of the given Jalali day (month 1..12) in epoch milliseconds. */
    fun jalaliToGregorian(year: Int, month: Int, day: Int): Long =
        LocalDate.MIN.with(JulianFields.JULIAN_DAY, jalaliToDay(year, month, day))
            .atStartOfDay(zone()).toInstant().toEpochMilli()

    /** Days in the given Jalali month (1..12): 31 up to Shahrivar, 30 up to Bahman, 29 or 30 in Esfand. */
    fun jalaliMonthLength(year: Int, month: Int): Int =
        if (month < 12) 31 - month / 7 else (jalaliToDay(year + 1, 1, 1) - jalaliToDay(year, 12, 1)).toInt()

    fun startOfDayMillis(millis: Long): Long = localDate(millis).atStartOfDay(zone()).toInstant().toEpochMilli()

    fun startOfTodayMillis(): Long = startOfDayMillis(System.currentTimeMillis())

    /** Jalali date as "yyyy/MM/dd". */
    fun formatDate(millis: Long): String {
        val p = getJalaliDateParts(millis)
        return String.format(Locale.ROOT, "%04d/%02d/%02d", p.year, p.month, p.dayOfMonth)
    }

    /** Local time as "HH:mm". */
    fun formatTime(millis: Long): String {
        val t = Instant.ofEpochMilli(millis).atZone(zone()).toLocalTime()
        return String.format(Locale.ROOT, "%02d:%02d", t.hour, t.minute)
    }

    fun getDayOfWeekName(millis: Long): String = dayNames[getWeekday(millis) - 1]

    /** ISO weekday: 1 = Monday … 7 = Sunday. */
    fun getWeekday(millis: Long): Int = localDate(millis).dayOfWeek.value

    private fun zone(): ZoneId = ZoneId.systemDefault()

    private fun localDate(millis: Long): LocalDate = Instant.ofEpochMilli(millis).atZone(zone()).toLocalDate()

    // The Jalali leap-year rule of the 33-year cycles between these break years (Borkowski's algorithm).
    private val breaks = intArrayOf(
        -61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210, 1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178
    )

    private class YearInfo(val leap: Int, val gregorianYear: Int, val march: Int)

    private fun yearInfo(jy: Int): YearInfo {
        // Years outside the break table throw IllegalArgumentException; the cycle rule is only
        // defined between the first and last break.
        require(jy >= breaks.first() && jy < breaks.last()) { "Jalali year out of range: $jy" }
        // The Jalali year begins in March of this Gregorian year.
        val gy = jy + 621
        var leapJ = -14
        var jp = breaks[0]
        var jump = 0
        for (i in 1 until breaks.size) {
            val jm = breaks[i]
            jump = jm - jp
            if (jy < jm) break
            leapJ += jump / 33 * 8 + jump % 33 / 4
            jp = jm
        }
        var n = jy - jp
        leapJ += n / 33 * 8 + (n % 33 + 3) / 4
        if (jump % 33 == 4 && jump - n == 4) leapJ += 1
        val leapG = gy / 4 - (gy / 100 + 1) * 3 / 4 - 150
        // The March day of Nowruz is 20 plus the difference of the two leap counts. For example,
        // 1403 gives March 20, 2024.
        val march = 20 + leapJ - leapG
        if (jump - n < 6) n = n - jump + (jump + 4) / 33 * 33
        var leap = ((n + 1) % 33 - 1) % 4
        // -1 wraps to 4.
        if (leap == -1) leap = 4
        return YearInfo(leap, gy, march)
    }

    private fun marchDay(gy: Int, march: Int): Long = LocalDate.of(gy, 3, march).getLong(JulianFields.JULIAN_DAY)

    private fun jalaliToDay(jy: Int, jm: Int, jd: Int): Long {
        val info = yearInfo(jy)
        // Months 1..6 have 31 days and 7..12 have 30. For jm = 8 this gives 7*31 - 1 = 216 days
        // before day 1.
        return marchDay(info.gregorianYear, info.march) + (jm - 1) * 31 - jm / 7 * (jm - 7) + jd - 1
    }

    private fun dayToJalali(julianDay: Long): JalaliDateParts {
        val gy = LocalDate.MIN.with(JulianFields.JULIAN_DAY, julianDay).year
        var jy = gy - 621
        val info = yearInfo(jy)
        // Days since Farvardin 1; a negative value means the date falls before Nowruz.
        var k = (julianDay - marchDay(gy, info.march)).toInt()
        if (k >= 0) {
            // The first 186 days are six 31-day months; k = 185 is month 6, day 31.
            if (k <= 185) return JalaliDateParts(jy, 1 + k / 31, k % 31 + 1)
            k -= 186
        } else {
            jy -= 1
            // The date is in the previous year's second half. For k = -1, 178 gives month 12, day
            // 29.
            k += 179
            // A leap value of 1 means the previous year was leap, so its Esfand has 30 days.
            if (info.leap == 1) k += 1
        }
        return JalaliDateParts(jy, 7 + k / 30, k % 30 + 1)
    }
}
