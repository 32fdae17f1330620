package xyz.garrira.javid.belvirio.feature.smsReport

import xyz.garrira.javid.belvirio.core.utils.DateTimeUtils

/** The report's period, up to now: all, today, the last 7 days, the last 30 days. */
enum class SmsReportDateRange {
    ALL, TODAY, WEEK, MONTH;

    /** The period's start in epoch milliseconds, or null for the whole period. */
    fun from(): Long? {
        val today = DateTimeUtils.startOfTodayMillis()
        return when (this) {
            ALL -> null
            TODAY -> today
            WEEK -> today - 6 * DAY
            MONTH -> today - 29 * DAY
        }
    }

    private companion object {
        const val DAY = 86_400_000L
    }
}
