/*
 * Builds inclusive millisecond ranges anchored at the start of today, each ending on the last
 * millisecond of a day through endOfDay.
 */
package xyz.garrira.javid.belvirio.feature.lastVisitors

import xyz.garrira.javid.belvirio.core.utils.DateTimeUtils

object DateRanges {
    private const val DAY = 86_400_000L
    fun today(): Pair<Long, Long> =
        DateTimeUtils.startOfTodayMillis().let { s -> s to endOfDay(s) }

    fun nextWeek(): Pair<Long, Long> =
        DateTimeUtils.startOfTodayMillis().let { s -> s to endOfDay(s + 6 * DAY) }

    /**
     * s − 29 days through the end of today spans 30 calendar days.
     */
    fun lastMonth(): Pair<Long, Long> =
        DateTimeUtils.startOfTodayMillis().let { s -> (s - 29 * DAY) to endOfDay(s) }

    /**
     * A day starting at 0 ends at 86,399,999.
     */
    fun endOfDay(dayStart: Long): Long = dayStart + DAY - 1
}
