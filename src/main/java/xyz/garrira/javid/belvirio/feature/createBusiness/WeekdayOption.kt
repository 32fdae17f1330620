/*
 * Holds a weekday number together with the label shown for it, compared by value.
 */
package xyz.garrira.javid.belvirio.feature.createBusiness

data class WeekdayOption(val isoWeekday: Int, val label: String)
