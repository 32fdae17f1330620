/*
 * Drives the calendar day screen: each intent becomes a flow of PartialState that reduceState
 * folds into CalendarState. Loading a day reads the currently selected business once, pushes its
 * hours and slot step, tries a server sync for that date, then reads the day's appointments from
 * the local store whether or not the sync succeeded. Each new non-null selected business restarts
 * the load for the day already shown.
 */
package xyz.garrira.javid.belvirio.feature.calendar

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import xyz.garrira.javid.belvirio.core.state.BusinessStateHolder
import xyz.garrira.javid.belvirio.core.ui.BaseViewModel
import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.core.utils.DateTimeUtils
import xyz.garrira.javid.belvirio.domain.model.appointment.AppointmentOrdering
import xyz.garrira.javid.belvirio.domain.usecase.appointment.GetAppointmentsForDateUseCase
import xyz.garrira.javid.belvirio.domain.usecase.appointment.SyncAppointmentsUseCase
import xyz.garrira.javid.belvirio.feature.calendar.CalendarState.PartialState

/** The selected business's day: its appointments (from the server, then the local store) between its hours. */
class CalendarViewModel(
    private val syncAppointmentsUseCase: SyncAppointmentsUseCase,
    private val getAppointmentsForDateUseCase: GetAppointmentsForDateUseCase,
) : BaseViewModel<CalendarState, PartialState, CalendarEvent, CalendarIntent>(CalendarState()) {

    /**
     * Every non-null value from selectedBusiness queues LoadData, so switching business reloads
     * the current day with the new business's hours; nulls are dropped, so clearing the selection
     * leaves the old grid in place.
     */
    init {
        viewModelScope.launch { BusinessStateHolder.selectedBusiness.filterNotNull().collect { sendIntent(CalendarIntent.LoadData) } }
    }

    override fun handleIntent(intent: CalendarIntent): Flow<PartialState> = when (intent) {
        // Reads selectedDate when the intent is handled, so it reloads whatever day is already on
        // screen.
        CalendarIntent.LoadData -> loadData(uiState.value.selectedDate)
        is CalendarIntent.SelectDate -> flow {
            // Any instant is normalised to its day's start, and that day is handed to loadData
            // directly instead of being read back from uiState.
            val day = DateTimeUtils.startOfDayMillis(intent.date)
            // Emitted first; the reducer also empties the list, so the previous day's appointments
            // are not shown under the new date while it loads.
            emit(PartialState.UpdateSelectedDate(day))
            emitAll(loadData(day))
        }
        is CalendarIntent.OnTimeSlotClick ->
            flow { emitAll(sendEvent(CalendarEvent.NavigateToCreateAppointment(uiState.value.selectedDate, intent.time))) }
        is CalendarIntent.OnAppointmentClick ->
            flow { emitAll(sendEvent(CalendarEvent.NavigateToAppointmentDetails(intent.appointmentId))) }
        CalendarIntent.BackPress -> flow { emitAll(sendEvent(CalendarEvent.NavigateBack)) }
        CalendarIntent.ClearMessage -> flow { emit(PartialState.ClearMessage) }
    }

    /**
     * date is expected to be a day start and goes to both use cases unchanged.
     */
    private fun loadData(date: Long): Flow<PartialState> = flow {
        // Snapshot of the selection; a change during the load is picked up by the init collector's
        // next LoadData.
        val business = BusinessStateHolder.selectedBusiness.value
        if (business == null) {
            // Stops before touching isLoading or the appointment list, so the old list stays on
            // screen.
            emit(PartialState.ShowMessage(UiMessage.warning("کسب‌وکاری انتخاب نشده است")))
            return@flow
        }
        // Sent before the sync so the grid follows the business even when the sync is slow or
        // fails. Example: an 08:30–17:00 day gives 510 and 1020 minutes; a duration of 5 becomes a
        // 10-minute step and 150 becomes 120, and the clamp keeps the step positive, which slots()
        // needs. An end that is not after the start yields no slots.
        emit(
            PartialState.BusinessConfig(
                closedWeekdays = business.closedWeekdays,
                interval = business.defaultServiceDuration.coerceIn(MIN_INTERVAL, MAX_INTERVAL),
                workStartMinutes = business.workStartHour * 60 + business.workStartMinute,
                workEndMinutes = business.workEndHour * 60 + business.workEndMinute,
            ),
        )
        emit(PartialState.IsLoading(true))
        // A false result only adds a warning; the local read below still runs and shows what was
        // stored earlier.
        if (!syncAppointmentsUseCase(businessId = business.id, date = date, ordering = AppointmentOrdering.DATE_ASC)) {
            // This ShowMessage also clears isLoading in the reducer, before the list arrives.
            emit(PartialState.ShowMessage(UiMessage.warning("نوبت‌های ذخیره‌شده نمایش داده می‌شوند؛ ارتباط با سرور برقرار نشد")))
        }
        emit(PartialState.LoadAppointments(getAppointmentsForDateUseCase(business.id, date)))
        emit(PartialState.IsLoading(false))
    }

    /**
     * UpdateSelectedDate and ShowMessage each change two fields: the first clears appointments,
     * the second clears isLoading so a message ends the spinner.
     */
    override fun reduceState(currentState: CalendarState, partialState: PartialState): CalendarState = when (partialState) {
        is PartialState.IsLoading -> currentState.copy(isLoading = partialState.isLoading)
        is PartialState.UpdateSelectedDate -> currentState.copy(selectedDate = partialState.date, appointments = emptyList())
        is PartialState.LoadAppointments -> currentState.copy(appointments = partialState.appointments)
        is PartialState.BusinessConfig -> currentState.copy(
            closedWeekdays = partialState.closedWeekdays,
            slotInterval = partialState.interval,
            workStartMinutes = partialState.workStartMinutes,
            workEndMinutes = partialState.workEndMinutes,
        )
        is PartialState.ShowMessage -> currentState.copy(message = partialState.message, isLoading = false)
        PartialState.ClearMessage -> currentState.copy(message = null)
    }

    /**
     * Error text becomes an error-typed ShowMessage, which therefore also ends loading.
     */
    override fun createErrorState(message: String): PartialState = PartialState.ShowMessage(UiMessage.error(message))

    private companion object {
        // Bounds in minutes for the slot step taken from the business's default service duration.
        const val MIN_INTERVAL = 10
        const val MAX_INTERVAL = 120
    }
}
