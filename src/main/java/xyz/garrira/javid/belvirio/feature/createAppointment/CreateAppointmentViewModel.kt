package xyz.garrira.javid.belvirio.feature.createAppointment

import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import org.jetbrains.compose.resources.getString
import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.appointment_not_found
import belvirio.composeapp.generated.resources.error_loading_appointment
import belvirio.composeapp.generated.resources.error_loading_visitors
import belvirio.composeapp.generated.resources.operation_error
import belvirio.composeapp.generated.resources.service_duration_error
import xyz.garrira.javid.belvirio.core.state.BusinessStateHolder
import xyz.garrira.javid.belvirio.core.ui.BaseViewModel
import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.core.utils.DateTimeUtils
import xyz.garrira.javid.belvirio.domain.model.appointment.AppointmentOrdering
import xyz.garrira.javid.belvirio.domain.usecase.appointment.AddServiceCatalogItemUseCase
import xyz.garrira.javid.belvirio.domain.usecase.appointment.CheckAppointmentConflictUseCase
import xyz.garrira.javid.belvirio.domain.usecase.appointment.CreateAppointmentUseCase
import xyz.garrira.javid.belvirio.domain.usecase.appointment.GetAppointmentByIdUseCase
import xyz.garrira.javid.belvirio.domain.usecase.appointment.GetAppointmentsForDateUseCase
import xyz.garrira.javid.belvirio.domain.usecase.appointment.GetServiceCatalogUseCase
import xyz.garrira.javid.belvirio.domain.usecase.appointment.RemoveAppointmentUseCase
import xyz.garrira.javid.belvirio.domain.usecase.appointment.SyncAppointmentsUseCase
import xyz.garrira.javid.belvirio.domain.usecase.appointment.UpdateAppointmentUseCase
import xyz.garrira.javid.belvirio.domain.usecase.visitor.GetVisitorByIdUseCase
import xyz.garrira.javid.belvirio.feature.createAppointment.CreateAppointmentState.PartialState

/** [date]'s day at [time] ("HH:mm"), local time, in epoch milliseconds. */
fun combineDateAndTime(date: Long, time: String): Long {
    // Both conversions use the device zone, so the result stays on date's local calendar day. For
    // example, any moment of a day plus "14:30" gives 14:30 local time on that day.
    val zone = ZoneId.systemDefault()
    val day = Instant.ofEpochMilli(date).atZone(zone).toLocalDate()
    // LocalTime.parse accepts "HH:mm" or "HH:mm:ss" and throws DateTimeParseException otherwise. A
    // local time that falls in a daylight-saving gap is moved forward by atZone.
    return day.atTime(LocalTime.parse(time)).atZone(zone).toInstant().toEpochMilli()
}

/**
 * Books an appointment for a visitor of the selected business, or edits one: date and time, duration, services
 * and description; an overlap with a stored appointment asks first, a used-up monthly quota (409) is explained.
 */
class CreateAppointmentViewModel(
    internal val checkAppointmentConflictUseCase: CheckAppointmentConflictUseCase,
    internal val updateAppointmentUseCase: UpdateAppointmentUseCase,
    internal val createAppointmentUseCase: CreateAppointmentUseCase,
    internal val addServiceCatalogItemUseCase: AddServiceCatalogItemUseCase,
    private val getVisitorByIdUseCase: GetVisitorByIdUseCase,
    private val getAppointmentByIdUseCase: GetAppointmentByIdUseCase,
    private val syncAppointmentsUseCase: SyncAppointmentsUseCase,
    private val getAppointmentsForDateUseCase: GetAppointmentsForDateUseCase,
    private val removeAppointmentUseCase: RemoveAppointmentUseCase,
    private val getServiceCatalogUseCase: GetServiceCatalogUseCase,
) : BaseViewModel<CreateAppointmentState, PartialState, CreateAppointmentEvent, CreateAppointmentIntent>(CreateAppointmentState()) {

    /**
     * Each intent becomes a flow of partial states, and reduceState folds them into the screen
     * state.
     */
    override fun handleIntent(intent: CreateAppointmentIntent): Flow<PartialState> = when (intent) {
        is CreateAppointmentIntent.LoadAppointment -> loadAppointment(intent.appointmentId)
        is CreateAppointmentIntent.SelectVisitor -> flow {
            // An unknown visitor id shows an error instead of loading a visitor.
            val visitor = getVisitorByIdUseCase(intent.visitorId)
            emit(if (visitor != null) PartialState.LoadVisitor(visitor) else PartialState.ShowMessage(getString(Res.string.error_loading_visitors)))
        }
        is CreateAppointmentIntent.LoadDailyAppointments -> loadDailyAppointments(intent.date)
        is CreateAppointmentIntent.UpdateDateTime -> flow(CreateAppointmentUpdateDateTime(intent))
        is CreateAppointmentIntent.CreateAppointment -> flow {
            val duration = intent.serviceDuration
            when {
                // A given duration must be 1 to MAX_DURATION minutes. Null is allowed, and the
                // business default then applies.
                duration != null && duration !in 1..MAX_DURATION ->
                    emit(PartialState.ShowMessage(getString(Res.string.service_duration_error)))
                // The reducer stores 0 when the date or the time is missing, so a value of zero or
                // less means nothing has been picked.
                intent.appointmentDate <= 0L -> emit(PartialState.ShowMessage("تاریخ و ساعت نوبت را انتخاب کنید"))
                else -> emitAll(
                    createAppointment(
                        intent.visitorId, intent.appointmentDate, duration, intent.description?.takeIf { it.isNotBlank() },
                        intent.selectedServices, intent.force,
                    ),
                )
            }
        }
        is CreateAppointmentIntent.UpdateSelectedServices -> flow(CreateAppointmentUpdateSelectedServices(intent))
        is CreateAppointmentIntent.AddServiceCatalogItem -> addServiceCatalogItem(intent.name)
        CreateAppointmentIntent.LoadServiceCatalog -> flow {
            val business = BusinessStateHolder.selectedBusiness.value ?: return@flow
            // The business's own services come first, followed by the category catalog. distinct
            // keeps the first copy of each duplicate.
            emit(PartialState.LoadServiceCatalog((business.services + getServiceCatalogUseCase(business.category)).distinct()))
        }
        CreateAppointmentIntent.DismissConflictDialog -> flow(CreateAppointmentDismissConflictDialog())
        CreateAppointmentIntent.DismissQuotaDialog -> flow(CreateAppointmentDismissQuotaDialog())
        is CreateAppointmentIntent.DeleteAppointment -> flow {
            // ShowMessage and AppointmentDeleted both clear the loading flag set here.
            emit(PartialState.IsLoading(true))
            try {
                removeAppointmentUseCase(intent.appointmentId)
            } catch (e: Exception) {
                emit(PartialState.ShowMessage(e.message ?: getString(Res.string.operation_error)))
                // A failed delete stops here, so neither the deleted state nor the event is sent.
                return@flow
            }
            emit(PartialState.AppointmentDeleted)
            sendEvent(CreateAppointmentEvent.AppointmentDeleted)
        }
        CreateAppointmentIntent.BackPress -> flow { emitAll(sendEvent(CreateAppointmentEvent.NavigateBack)) }
        CreateAppointmentIntent.ClearMessage -> flow { emit(PartialState.ClearMessage) }
    }

    /**
     * The save runs in CreateAppointmentSaveAppointment, which reads the use cases and uiState
     * from this view model.
     */
    fun createAppointment(
        visitorId: Long,
        appointmentDate: Long,
        serviceDuration: Int?,
        description: String?,
        selectedServices: List<String>,
        force: Boolean,
    ): Flow<PartialState> = flow(
        CreateAppointmentSaveAppointment(
            selectedServices, force, serviceDuration, this, appointmentDate, description, visitorId,
        ),
    )

    internal fun addServiceCatalogItem(name: String): Flow<PartialState> =
        flow(CreateAppointmentAddServiceCatalogItem(name, this))

    private fun loadAppointment(appointmentId: Long): Flow<PartialState> = flow {
        // Coming back to the screen (from the calendar or the visitor list) keeps what was changed meanwhile.
        if (uiState.value.editingAppointmentId == appointmentId) return@flow
        emit(PartialState.IsLoading(true))
        try {
            val details = getAppointmentByIdUseCase(appointmentId)
            if (details == null) {
                emit(PartialState.ShowMessage(getString(Res.string.appointment_not_found)))
                return@flow
            }
            val appointment = details.appointment
            // The stored services are comma-separated. Entries are trimmed and empty ones dropped:
            // "cut, color," gives ["cut", "color"]. A null value gives an empty list.
            val services = appointment.selectedServices?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
            emit(
                PartialState.LoadAppointmentDetails(
                    visitorId = appointment.visitorId,
                    appointmentDate = appointment.appointmentDate,
                    serviceDuration = appointment.serviceDuration,
                    description = appointment.description,
                    appointmentId = appointment.id,
                    selectedServices = services,
                ),
            )
            // Fills the date and time fields. The reducer recombines them into appointmentDate.
            emit(PartialState.UpdateDateTime(appointment.appointmentDate, DateTimeUtils.formatTime(appointment.appointmentDate)))
            // Sent after the details, so a null stored duration is replaced by the business
            // default in LoadVisitor's reducer.
            emit(PartialState.LoadVisitor(details.visitor))
            // Only the success path clears loading here. The other exits go through ShowMessage,
            // which clears it too.
            emit(PartialState.IsLoading(false))
        } catch (e: Exception) {
            emit(PartialState.ShowMessage(getString(Res.string.error_loading_appointment)))
        }
    }

    private fun loadDailyAppointments(date: Long): Flow<PartialState> = flow {
        // Without a selected business, the day's list is left unchanged.
        val business = BusinessStateHolder.selectedBusiness.value ?: return@flow
        try {
            // The day is synced from the server before it is read back, so the list also shows
            // appointments made elsewhere.
            syncAppointmentsUseCase(businessId = business.id, date = date, ordering = AppointmentOrdering.DATE_ASC)
            emit(PartialState.LoadDailyAppointments(getAppointmentsForDateUseCase(business.id, date)))
        } catch (e: Exception) {
            // The day's list is a hint only.
        }
    }

    override fun reduceState(currentState: CreateAppointmentState, partialState: PartialState): CreateAppointmentState =
        when (partialState) {
            is PartialState.IsLoading -> currentState.copy(isLoading = partialState.isLoading)
            is PartialState.ShowMessage -> currentState.copy(
                isLoading = false,
                message = UiMessage(partialState.message, partialState.type),
            )
            PartialState.ClearMessage -> currentState.copy(message = null)
            is PartialState.LoadVisitor -> currentState.copy(
                visitor = partialState.visitor,
                selectedVisitorId = partialState.visitor.id,
                serviceDuration = currentState.serviceDuration
                    ?: BusinessStateHolder.selectedBusiness.value?.defaultServiceDuration,
            )
            is PartialState.UpdateDateTime -> {
                // The date and the time may arrive separately. A missing part is taken from the
                // current state.
                val date = partialState.date ?: currentState.selectedDate
                val time = partialState.time ?: currentState.selectedTime
                // appointmentDate stays 0 until both the date and the time are known.
                currentState.copy(
                    selectedDate = date,
                    selectedTime = time,
                    appointmentDate = if (date != null && time != null) combineDateAndTime(date, time) else 0L,
                )
            }
            is PartialState.LoadAppointmentDetails -> currentState.copy(
                selectedVisitorId = partialState.visitorId,
                appointmentDate = partialState.appointmentDate,
                serviceDuration = partialState.serviceDuration,
                description = partialState.description,
                editingAppointmentId = partialState.appointmentId,
                selectedServices = partialState.selectedServices,
            )
            PartialState.AppointmentCreated -> currentState.copy(isLoading = false, appointmentCreated = true)
            is PartialState.ShowConflictDialog -> currentState.copy(
                isLoading = false,
                showConflictDialog = true,
                conflictingVisitorName = partialState.visitorName,
            )
            PartialState.DismissConflictDialog -> currentState.copy(showConflictDialog = false, conflictingVisitorName = null)
            is PartialState.ShowQuotaDialog -> currentState.copy(
                isLoading = false,
                showQuotaDialog = true,
                quotaMessage = partialState.message,
            )
            PartialState.DismissQuotaDialog -> currentState.copy(showQuotaDialog = false, quotaMessage = null)
            is PartialState.LoadDailyAppointments -> currentState.copy(dailyAppointments = partialState.appointments)
            PartialState.AppointmentDeleted -> currentState.copy(isLoading = false, appointmentDeleted = true)
            is PartialState.LoadServiceCatalog -> currentState.copy(serviceCatalog = partialState.catalog)
            is PartialState.UpdateSelectedServices -> currentState.copy(selectedServices = partialState.services)
        }

    /**
     * Errors reported by the base class are shown like any other message.
     */
    override fun createErrorState(message: String): PartialState = PartialState.ShowMessage(message)

    private companion object {
        // Upper bound, in minutes, for a service duration that is given: 480 is eight hours.
        const val MAX_DURATION = 480
    }
}
