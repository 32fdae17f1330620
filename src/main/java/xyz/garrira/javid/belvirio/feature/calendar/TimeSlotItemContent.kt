/*
 * Parses the item at an index as an hour:minute string into minutes of the day. It then scans the
 * appointments twice: once for starts inside the slot's interval, and once for any appointment
 * whose span strictly covers the slot. Only an uncovered slot emits a TimeSlotRow.
 */
package xyz.garrira.javid.belvirio.feature.calendar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import xyz.garrira.javid.belvirio.domain.model.appointment.AppointmentWithDetails
import xyz.garrira.javid.belvirio.core.utils.DateTimeUtils

// The time-slot list's item: the slot with the appointments starting in it; a slot inside an earlier appointment's
// span is not shown.
class TimeSlotItemContent(
    private val items: List<Any>,
    private val appointments: List<AppointmentWithDetails>,
    private val onSlotClick: Function1<String, Unit>,
    private val onAppointmentClick: Function1<AppointmentWithDetails, Unit>,
    private val interval: Int,
) {
  @Composable
  operator fun invoke(
      scope: LazyItemScope,
      index: Int,
  ) {
      // Items must be Strings with two colon-separated integers, or the cast, index or toInt
      // throws.
      val slot = items[index] as String
      val parts = slot.split(":")
      val slotHour = parts[0].toInt()
      val slotMinute = parts[1].toInt()

      // For "09:30" this gives 570, and with interval 30 the filter keeps starts from 570 through
      // 599.
      val slotTime = slotHour * 60 + slotMinute
      val slotAppointments =
          appointments.filter { appointmentWithDetails ->
            val appointmentParts =
                DateTimeUtils.formatTime(appointmentWithDetails.appointment.appointmentDate).split(":")
            val appointmentHour = appointmentParts[0].toInt()
            val appointmentMinute = appointmentParts[1].toInt()
            appointmentHour * 60 + appointmentMinute in slotTime until slotTime + interval
          }

      val startedDuringPreviousSlot =
          appointments.any { appointmentWithDetails ->
            val duration = appointmentWithDetails.appointment.serviceDuration
                ?: appointmentWithDetails.business.defaultServiceDuration
            val appointmentParts =
                DateTimeUtils.formatTime(appointmentWithDetails.appointment.appointmentDate).split(":")
            val appointmentStart = appointmentParts[0].toInt() * 60 + appointmentParts[1].toInt()
            val appointmentEnd = appointmentStart + duration
            // The bounds are strict: for start 570 and duration 45, slots 571 to 614 are hidden,
            // but 570 shows and 615 is free.
            slotTime > appointmentStart && slotTime < appointmentEnd
          }

      if (!startedDuringPreviousSlot) {
        val onClick = remember(onSlotClick, slot) { { onSlotClick(slot) } }
        TimeSlotRow(
            slot,
            slotAppointments,
            onClick,
            onAppointmentClick,
        )
      }
  }
}
