/*
 * Turns the item at a lazy-list index into a DayItem. Selection is found by comparing formatted
 * dates, and closed status by looking up the weekday among the closed weekdays.
 */
package xyz.garrira.javid.belvirio.feature.calendar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import xyz.garrira.javid.belvirio.core.utils.DateTimeUtils

// The days strip's item: the Jalali day number and weekday, selected and closed days marked.
class DayItemContent(
    private val items: List<Any>,
    private val selectedDate: Long,
    private val closedWeekdays: List<Any>,
    private val onDateSelected: Function1<Long, Unit>,
) {
  @Composable
  operator fun invoke(
      scope: LazyItemScope,
      index: Int,
  ) {
      // Every item must be a Long, or this cast throws ClassCastException.
      val date = items[index] as Long
      // The formatted forms are compared, not the raw values, so selection follows only what
      // formatDate keeps of each date.
      val isSelected = DateTimeUtils.formatDate(date) == DateTimeUtils.formatDate(selectedDate)
      val jalaliParts = DateTimeUtils.getJalaliDateParts(date)
      val dayName = DateTimeUtils.getDayOfWeekName(date)
      // contains uses equals, so closedWeekdays must hold the same boxed type that getWeekday
      // returns; an Int never equals a Long.
      val isClosed = closedWeekdays.contains(DateTimeUtils.getWeekday(date))
      // Keyed on both onDateSelected and date, so the same lambda instance survives recompositions
      // until either changes.
      val onClick = remember(onDateSelected, date) { { onDateSelected(date) } }
      DayItem(
          jalaliParts.dayOfMonth.toString(),
          dayName,
          isSelected,
          isClosed,
          onClick,
      )
  }
}
