package xyz.garrira.javid.belvirio.feature.lastVisitors

import xyz.garrira.javid.belvirio.core.utils.DateTimeUtils

/**
 * Resolves the user-facing filter to a concrete interval before querying.
 *
 * - `date` set → that calendar day, from its start to its end; `date` is cleared.
 * - `dateFrom` only → `dateTo` becomes the end of that day.
 * - `dateTo` only → `dateFrom` becomes the start of that day.
 * - neither → the range given by [DateRanges.nextWeek].
 */
fun AppointmentFilter.withResolvedDates(): AppointmentFilter {
    date?.let {
        val start = DateTimeUtils.startOfDayMillis(it)
        return copy(date = null, dateFrom = start, dateTo = DateRanges.endOfDay(start))
    }
    if (dateFrom != null && dateTo != null) return this
    if (dateFrom != null) {
        return copy(dateTo = DateRanges.endOfDay(DateTimeUtils.startOfDayMillis(dateFrom)))
    }
    if (dateTo != null) {
        return copy(dateFrom = DateTimeUtils.startOfDayMillis(dateTo))
    }
    val (from, to) = DateRanges.nextWeek()
    return copy(dateFrom = from, dateTo = to)
}
