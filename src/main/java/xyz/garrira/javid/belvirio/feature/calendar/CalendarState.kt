package xyz.garrira.javid.belvirio.feature.calendar

import java.util.Locale
import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.core.utils.DateTimeUtils
import xyz.garrira.javid.belvirio.domain.model.appointment.AppointmentWithDetails

/** The chosen day ([selectedDate], its start) with its appointments, and the business's hours and closed weekdays. */
data class CalendarState(
    val isLoading: Boolean = false,
    val selectedDate: Long = DateTimeUtils.startOfTodayMillis(),
    val appointments: List<AppointmentWithDetails> = emptyList(),
    val closedWeekdays: List<Int> = emptyList(),
    val slotInterval: Int = 30,
    val workStartMinutes: Int = 9 * 60,
    val workEndMinutes: Int = 21 * 60,
    val message: UiMessage? = null,
) {
    /** The day's slots from the start of work to its end, every [slotInterval] minutes, as "HH:mm". */
    fun slots(): List<String> = (workStartMinutes until workEndMinutes step slotInterval).map {
        String.format(Locale.ROOT, "%02d:%02d", it / 60, it % 60)
    }

    sealed class PartialState {
        data class IsLoading(val isLoading: Boolean) : PartialState()
        data class UpdateSelectedDate(val date: Long) : PartialState()
        data class LoadAppointments(val appointments: List<AppointmentWithDetails>) : PartialState()
        data class BusinessConfig(
            val closedWeekdays: List<Int>,
            val interval: Int,
            val workStartMinutes: Int,
            val workEndMinutes: Int,
        ) : PartialState()
        data class ShowMessage(val message: UiMessage) : PartialState()
        data object ClearMessage : PartialState()
    }
}
