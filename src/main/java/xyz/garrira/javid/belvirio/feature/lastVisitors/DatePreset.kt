/*
 * Pairs each menu label with a range function that is called on use, so every range follows the
 * current day.
 */
package xyz.garrira.javid.belvirio.feature.lastVisitors

internal enum class DatePreset(val label: String, val range: () -> Pair<Long, Long>) {
    TODAY("امروز", DateRanges::today),
    NEXT_WEEK("۷ روز آینده", DateRanges::nextWeek),
    LAST_MONTH("۳۰ روز گذشته", DateRanges::lastMonth);
}
