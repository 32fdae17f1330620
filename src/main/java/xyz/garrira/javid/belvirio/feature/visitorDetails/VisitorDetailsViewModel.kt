/*
 * Turns visitor-details intents into partial states, which reduceState folds into
 * VisitorDetailsState. Back navigation is the one intent that goes out as an event instead.
 * loadDetails is the shared path: it needs a business selected in BusinessStateHolder, reads the
 * visitor, can sync appointments first, keeps only this visitor's appointments at that business,
 * and merges the local and server messages. Deleting or sending a message reloads without the
 * sync, using the visitor already in state. Failures become ShowMessage partial states, and these
 * also clear the loading flag.
 */
package xyz.garrira.javid.belvirio.feature.visitorDetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.core.state.BusinessStateHolder
import xyz.garrira.javid.belvirio.core.ui.BaseViewModel
import xyz.garrira.javid.belvirio.core.ui.components.ToastyType
import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.domain.AppointmentRepository
import xyz.garrira.javid.belvirio.domain.MessageRepository
import xyz.garrira.javid.belvirio.domain.VisitorRepository
import xyz.garrira.javid.belvirio.domain.model.message.Message
import xyz.garrira.javid.belvirio.domain.usecase.appointment.SyncAppointmentsUseCase
import xyz.garrira.javid.belvirio.domain.usecase.message.SendMessageUseCase
import xyz.garrira.javid.belvirio.feature.visitorDetails.VisitorDetailsState.PartialState

/**
 * A visitor of the selected business: the visitor, its appointments at the business (newest first) and the messages
 * sent about them (the local records and the server's log, newest first).
 */
class VisitorDetailsViewModel(
    private val visitorRepository: VisitorRepository,
    private val appointmentRepository: AppointmentRepository,
    private val messageRepository: MessageRepository,
    private val syncAppointmentsUseCase: SyncAppointmentsUseCase,
    private val sendMessageUseCase: SendMessageUseCase,
) : BaseViewModel<VisitorDetailsState, PartialState, VisitorDetailsEvent, VisitorDetailsIntent>(VisitorDetailsState()) {

    /**
     * Only an explicit load syncs appointments and shows the spinner; reloads after a delete or
     * send skip both.
     */
    override fun handleIntent(intent: VisitorDetailsIntent): Flow<PartialState> = when (intent) {
        is VisitorDetailsIntent.LoadVisitorDetails -> loadDetails(intent.visitorId, sync = true)
        is VisitorDetailsIntent.DeleteMessage -> flow {
            // A false result shows the error and stops the flow, so the lists on screen stay as
            // they were.
            if (!messageRepository.deleteMessage(intent.id)) {
                emit(PartialState.ShowMessage("حذف پیام با خطا مواجه شد"))
                return@flow
            }
            // Reloads through the visitor already held in state; if no details have loaded yet,
            // the visitor is null and nothing more is emitted.
            uiState.value.visitor?.let { emitAll(loadDetails(it.id, sync = false)) }
        }
        is VisitorDetailsIntent.OnSendMessage -> flow {
            // The use case reports success as a Boolean; on false nothing is reloaded.
            if (!sendMessageUseCase(intent.appointmentId, intent.type, intent.content, intent.businessTitle)) {
                emit(PartialState.ShowMessage("خطا در ثبت پیام"))
                return@flow
            }
            uiState.value.visitor?.let { emitAll(loadDetails(it.id, sync = false)) }
        }
        // The NavigateBack event goes through the base class's sendEvent, and whatever its flow
        // emits is forwarded unchanged.
        VisitorDetailsIntent.BackPress -> flow { emitAll(sendEvent(VisitorDetailsEvent.NavigateBack)) }
        VisitorDetailsIntent.ClearMessage -> flow { emit(PartialState.ClearMessage) }
    }

    /**
     * Builds one DetailsLoaded from three sources, or emits a single ShowMessage when it gives up
     * early.
     */
    private fun loadDetails(visitorId: Long, sync: Boolean): Flow<PartialState> = flow {
        val business = BusinessStateHolder.selectedBusiness.value
        // With no business selected it emits a warning and never sets the loading flag.
        if (business == null) {
            emit(PartialState.ShowMessage("لطفاً ابتدا یک کسب‌وکار انتخاب کنید", ToastyType.Warning))
            return@flow
        }
        // The flag is cleared by either DetailsLoaded or ShowMessage in reduceState, so every exit
        // after this point ends the spinner.
        if (sync) emit(PartialState.IsLoading(true))
        try {
            val visitor = visitorRepository.getVisitorById(visitorId)
            if (visitor == null) {
                emit(PartialState.ShowMessage("اطلاعات یافت نشد"))
                return@flow
            }
            // The sync finishes before the appointment read below starts; an exception from it
            // lands in the catch.
            if (sync) syncAppointmentsUseCase(businessId = business.id, visitorId = visitorId, ordering = null)
            // Reads every appointment of the business and filters them in memory to this visitor,
            // newest appointmentDate first.
            val appointments = appointmentRepository.getAllAppointmentsForBusiness(business.id)
                .filter { it.appointment.visitorId == visitorId }
                .sortedByDescending { it.appointment.appointmentDate }
            val ids = appointments.map { it.appointment.id }.toSet()
            // Local messages are kept only if they belong to one of those appointments. For
            // example, with ids {3, 7}, a local message for appointment 9 is dropped.
            val local = messageRepository.getMessagesForVisitor(visitorId).filter { it.appointmentId in ids }
            // A failed or non-Success fetch counts as no remote messages rather than an error;
            // remote messages are not filtered by appointment.
            val remote = (messageRepository.fetchMessages(visitorId, business.id) as? ApiResponse.Success)?.data.orEmpty()
            emit(PartialState.DetailsLoaded(visitor, appointments, mergedMessages(local, remote)))
        } catch (e: Exception) {
            // Any exception, including one from the sync, shows its own message, or the fallback
            // text when the message is null.
            emit(PartialState.ShowMessage(e.message ?: "خطا در بارگذاری اطلاعات"))
        }
    }

    /** Each message once (the local copy carries the server's id), newest first. */
    internal fun mergedMessages(local: List<Message>, remote: List<Message>): List<Message> =
        (local + remote).distinctBy { it.id }.sortedWith(NewestMessagesFirst())

    /**
     * ShowMessage keeps the visitor and lists from the last load and only adds the message.
     */
    override fun reduceState(currentState: VisitorDetailsState, partialState: PartialState): VisitorDetailsState =
        when (partialState) {
            is PartialState.IsLoading -> currentState.copy(isLoading = partialState.isLoading)
            is PartialState.DetailsLoaded -> currentState.copy(
                isLoading = false,
                visitor = partialState.visitor,
                appointments = partialState.appointments,
                messages = partialState.messages,
            )
            is PartialState.ShowMessage -> currentState.copy(
                isLoading = false,
                message = UiMessage(partialState.message, partialState.type),
            )
            // Sent by the screen once the message has been shown, so the message is not shown
            // again.
            PartialState.ClearMessage -> currentState.copy(message = null)
        }

    /**
     * Errors reported through the base class's hook appear the same way as the messages above.
     */
    override fun createErrorState(message: String): PartialState = PartialState.ShowMessage(message)
}
