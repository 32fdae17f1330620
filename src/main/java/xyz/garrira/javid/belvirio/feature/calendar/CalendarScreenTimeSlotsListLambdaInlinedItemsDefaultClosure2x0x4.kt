package xyz.garrira.javid.belvirio.feature.calendar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import xyz.garrira.javid.belvirio.domain.model.appointment.AppointmentWithDetails
import xyz.garrira.javid.belvirio.core.utils.DateTimeUtils

class CalendarScreenTimeSlotsListLambdaInlinedItemsDefaultClosure2x0x4(
    private val items: List<Any>,
    private val appointments: List<AppointmentWithDetails>,
    private val onSlotClick: Function1<String, Unit>,
    private val onAppointmentClick: Function1<AppointmentWithDetails, Unit>,
    private val interval: Int,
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
      val slot = items[index] as String
      composer.startReplaceGroup(2069766396)
      sourceInformation(composer, "CN(time):CalendarScreen.kt#kuoo3y")
      val parts = slot.split(":")
      val slotHour = parts[0].toInt()
      val slotMinute = parts[1].toInt()

      val slotAppointments =
          appointments.filter { appointmentWithDetails ->
            val appointmentParts =
                DateTimeUtils.formatTime(appointmentWithDetails.appointment.appointmentDate).split(":")
            val appointmentHour = appointmentParts[0].toInt()
            val appointmentMinute = appointmentParts[1].toInt()
            appointmentHour == slotHour &&
                appointmentMinute >= slotMinute &&
                appointmentMinute < slotMinute + interval
          }

      val slotTime = slotHour * 60 + slotMinute
      val startedDuringPreviousSlot =
          appointments.any { appointmentWithDetails ->
            val duration = appointmentWithDetails.appointment.serviceDuration ?: 30
            val appointmentParts =
                DateTimeUtils.formatTime(appointmentWithDetails.appointment.appointmentDate).split(":")
            val appointmentStart = appointmentParts[0].toInt() * 60 + appointmentParts[1].toInt()
            val appointmentEnd = appointmentStart + duration
            slotTime > appointmentStart && slotTime < appointmentEnd
          }

      if (startedDuringPreviousSlot) {
        // The slot is covered by an earlier appointment, so no row is shown.
        composer.startReplaceGroup(2071116600)
        composer.endReplaceGroup()
      } else {
        composer.startReplaceGroup(2070858091)
        sourceInformation(composer, "433@17116L21,430@16979L237")
        val argSlot = slot
        val argSlotAppointments = slotAppointments
        val argOnSlotClick = onSlotClick
        val argOnAppointmentClick = onAppointmentClick
        sourceInformationMarkerStart(composer, 1313732575, "CC(remember):CalendarScreen.kt#9igjgp")
        val callbackChanged = composer.changed(argOnSlotClick)
        val slotChanged = composer.changed(argSlot)
        val remembered = composer.rememberedValue()
        val clickValue =
            if ((callbackChanged or slotChanged) || remembered === Composer.Empty) {
              val click: () -> Unit = { onSlotClick(slot) }
              composer.updateRememberedValue(click)
              click
            } else {
              remembered
            }
        @Suppress("UNCHECKED_CAST")
        val onClick = clickValue as Function0<Unit>
        sourceInformationMarkerEnd(composer)
        TimeSlotRow(
            argSlot,
            argSlotAppointments,
            onClick,
            argOnAppointmentClick,
            composer,
            0,
        )
        composer.endReplaceGroup()
      }
      composer.endReplaceGroup()
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
