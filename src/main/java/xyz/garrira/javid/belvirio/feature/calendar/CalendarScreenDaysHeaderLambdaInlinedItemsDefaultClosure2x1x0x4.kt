package xyz.garrira.javid.belvirio.feature.calendar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import xyz.garrira.javid.belvirio.core.utils.DateTimeUtils

class CalendarScreenDaysHeaderLambdaInlinedItemsDefaultClosure2x1x0x4(
    private val items: List<Any>,
    private val selectedDate: Long,
    private val closedWeekdays: List<Any>,
    private val onDateSelected: Function1<Long, Unit>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
  override fun invoke(
      scope: LazyItemScope,
      index: Int,
      composer: Composer,
      changed: Int,
  ) {
    sourceInformation(composer, "CN(it)178@8834L22:LazyDsl.kt#428nma")
    var dirty = changed
    if ((changed and 6) == 0) {
      dirty = dirty or (if (composer.changed(scope)) 4 else 2)
    }
    if ((changed and 0x30) == 0) {
      dirty = dirty or (if (composer.changed(index)) 32 else 16)
    }
    if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(
            802480018,
            dirty,
            -1,
            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)",
        )
      }
      val date = items[index] as Long
      composer.startReplaceGroup(-482292634)
      sourceInformation(composer, "CN(dateMillis)*299@12174L30,294@11951L271:CalendarScreen.kt#kuoo3y")
      val isSelected = DateTimeUtils.formatDate(date) == DateTimeUtils.formatDate(selectedDate)
      val jalaliParts = DateTimeUtils.getJalaliDateParts(date)
      val dayName = DateTimeUtils.getDayOfWeekName(date)
      val isClosed = closedWeekdays.contains(DateTimeUtils.getWeekday(date))
      val dayItemContent = jalaliParts.dayOfMonth.toString()
      val dayItemIsSelected = isSelected
      val dayItemIsClosed = isClosed
      val argOnDateSelected = onDateSelected
      sourceInformationMarkerStart(composer, -15540144, "CC(remember):CalendarScreen.kt#9igjgp")
      val callbackChanged = composer.changed(argOnDateSelected)
      val dateChanged = composer.changed(date)
      val remembered = composer.rememberedValue()
      val clickValue =
          if ((callbackChanged or dateChanged) || remembered === Composer.Empty) {
            val click: () -> Unit = { onDateSelected(date) }
            composer.updateRememberedValue(click)
            click
          } else {
            remembered
          }
      @Suppress("UNCHECKED_CAST")
      val onClick = clickValue as Function0<Unit>
      sourceInformationMarkerEnd(composer)
      DayItem(
          dayItemContent,
          dayName,
          dayItemIsSelected,
          dayItemIsClosed,
          onClick,
          composer,
          0,
          0,
      )
      composer.endReplaceGroup()
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
