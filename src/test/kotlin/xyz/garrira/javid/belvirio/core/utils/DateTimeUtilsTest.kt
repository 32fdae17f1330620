/*
 * Checks Jalali and Gregorian conversion at year and half-year boundaries, including the leap-year
 * end of Esfand, by comparing against local midnight built with java.time.
 */
package xyz.garrira.javid.belvirio.core.utils

import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Test

class DateTimeUtilsTest {

    /**
     * Local midnight in the system zone, which is the value jalaliToGregorian is expected to
     * return.
     */
    private fun millis(date: LocalDate) = date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

    @Test
    fun `Jalali dates convert to Gregorian and back`() {
        // 1 Farvardin 1403 is 20 March 2024.
        assertEquals(millis(LocalDate.of(2024, 3, 20)), DateTimeUtils.jalaliToGregorian(1403, 1, 1))
        assertEquals(JalaliDateParts(1403, 1, 1), DateTimeUtils.getJalaliDateParts(millis(LocalDate.of(2024, 3, 20))))
        assertEquals(JalaliDateParts(1403, 7, 1), DateTimeUtils.getJalaliDateParts(millis(LocalDate.of(2024, 9, 22))))
        // 1403 is a leap year: its Esfand has 30 days.
        assertEquals(JalaliDateParts(1403, 12, 30), DateTimeUtils.getJalaliDateParts(millis(LocalDate.of(2025, 3, 20))))
        // Because 1403 ends on 30 Esfand, the first day of 1404 falls on 21 March 2025, a day
        // after the previous year's new year date.
        assertEquals(millis(LocalDate.of(2025, 3, 21)), DateTimeUtils.jalaliToGregorian(1404, 1, 1))
    }
}
