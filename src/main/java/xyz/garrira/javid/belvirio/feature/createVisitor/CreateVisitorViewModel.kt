/*
 * Validates a visitor's name and phone, then creates or updates the visitor in the business
 * currently selected in BusinessStateHolder; it can also load an existing visitor to edit first.
 * handleIntent turns each intent into a flow of partial states, reduceState applies them to
 * CreateVisitorState, and one-off outcomes such as a finished save or a back press go out through
 * sendEvent. The loaded visitor kept in state supplies createdAt when the same id is saved again,
 * so LoadVisitor should run before EditVisitor for that value to be kept.
 */
package xyz.garrira.javid.belvirio.feature.createVisitor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.core.state.BusinessStateHolder
import xyz.garrira.javid.belvirio.core.ui.BaseViewModel
import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.core.utils.AccountRules
import xyz.garrira.javid.belvirio.core.utils.toEnglishDigits
import xyz.garrira.javid.belvirio.domain.model.visitor.Visitor
import xyz.garrira.javid.belvirio.domain.usecase.visitor.GetVisitorByIdUseCase
import xyz.garrira.javid.belvirio.domain.usecase.visitor.VisitorUpsertUseCase
import xyz.garrira.javid.belvirio.feature.createVisitor.CreateVisitorState.PartialState

/** The visitor form's checks, made before any call: a name, and an Iranian mobile number (Latin digits). */
fun visitorErrors(fullName: String, phoneNumber: String): CreateVisitorErrors = CreateVisitorErrors(
    fullName = if (fullName.isBlank()) "نام و نام خانوادگی را وارد کنید" else null,
    phoneNumber = AccountRules.phoneError(phoneNumber.toEnglishDigits().trim()),
)

/** Creates a visitor in the selected business, or edits one ([CreateVisitorIntent.LoadVisitor] first). */
class CreateVisitorViewModel(
    private val visitorUpsertUseCase: VisitorUpsertUseCase,
    private val getVisitorByIdUseCase: GetVisitorByIdUseCase,
) : BaseViewModel<CreateVisitorState, PartialState, CreateVisitorEvent, CreateVisitorIntent>(CreateVisitorState()) {

    // CreateVisitor and EditVisitor share save. A null visitorId becomes 0, which save treats as a
    // new visitor when it chooses between the VisitorCreated and VisitorUpdated events.
    override fun handleIntent(intent: CreateVisitorIntent): Flow<PartialState> = when (intent) {
        is CreateVisitorIntent.CreateVisitor -> save(intent.id, intent.fullName, intent.phoneNumber)
        is CreateVisitorIntent.EditVisitor -> save(intent.visitorId ?: 0L, intent.fullName, intent.phoneNumber)
        is CreateVisitorIntent.LoadVisitor -> flow {
            emit(PartialState.IsLoading(true))
            val visitor = getVisitorByIdUseCase(intent.visitorId)
            // No separate IsLoading(false) is needed here, because reduceState clears isLoading
            // for both VisitorLoaded and ShowMessage.
            emit(if (visitor != null) PartialState.VisitorLoaded(visitor) else PartialState.ShowMessage(UiMessage.error("مراجع یافت نشد")))
        }
        CreateVisitorIntent.BackPress -> flow { emitAll(sendEvent(CreateVisitorEvent.BackPressed)) }
        CreateVisitorIntent.ClearMessage -> flow { emit(PartialState.ClearMessage) }
    }

    private fun save(id: Long, fullName: String, phoneNumber: String): Flow<PartialState> = flow {
        // While isLoading is true, from a running save or a running load, a second save is a
        // no-op, so the use case is never called twice at once.
        if (uiState.value.isLoading) return@flow
        val errors = visitorErrors(fullName, phoneNumber)
        // Only one warning is shown and the name error wins. For example, a blank name with a bad
        // phone warns about the name only.
        val error = errors.fullName ?: errors.phoneNumber
        if (error != null) {
            emit(PartialState.ShowMessage(UiMessage.warning(error)))
            return@flow
        }
        // The business is read from the shared holder at the moment of saving, not when the screen
        // opened.
        val business = BusinessStateHolder.selectedBusiness.value
        if (business == null) {
            emit(PartialState.ShowMessage(UiMessage.warning("لطفاً ابتدا یک کسب‌وکار انتخاب کنید")))
            return@flow
        }
        emit(PartialState.IsLoading(true))
        // createdAt comes from the loaded visitor only when its id equals the id being saved.
        // Loading visitor 7 and then saving id 7 keeps its createdAt, while saving id 0 stamps the
        // current time.
        val visitor = Visitor(
            id = id,
            fullName = fullName.trim(),
            phoneNumber = phoneNumber.toEnglishDigits().trim(),
            createdAt = uiState.value.loadedVisitor?.takeIf { it.id == id }?.createdAt ?: System.currentTimeMillis(),
        )
        val response = visitorUpsertUseCase(business.id, visitor)
        // Loading is cleared before branching, so it ends false on both success and error; an
        // error clears it again through ShowMessage.
        emit(PartialState.IsLoading(false))
        when (response) {
            is ApiResponse.Success -> {
                emit(PartialState.VisitorCreated)
                // Id 0 marks a new visitor. Either event carries the id from the response rather
                // than the id that was sent.
                sendEvent(
                    if (id == 0L) CreateVisitorEvent.VisitorCreated(response.data.id)
                    else CreateVisitorEvent.VisitorUpdated(response.data.id),
                )
            }
            is ApiResponse.Error -> emit(PartialState.ShowMessage(UiMessage.error(response.message)))
        }
    }

    override fun reduceState(currentState: CreateVisitorState, partialState: PartialState): CreateVisitorState =
        when (partialState) {
            is PartialState.IsLoading -> currentState.copy(isLoading = partialState.isLoading)
            is PartialState.ShowMessage -> currentState.copy(message = partialState.message, isLoading = false)
            PartialState.ClearMessage -> currentState.copy(message = null)
            is PartialState.VisitorLoaded -> currentState.copy(loadedVisitor = partialState.visitor, isLoading = false)
            PartialState.VisitorCreated -> currentState.copy(visitorCreated = true)
        }

    // Turns any failure message into an error message; through reduceState this also switches
    // isLoading off.
    override fun createErrorState(message: String): PartialState = PartialState.ShowMessage(UiMessage.error(message))
}
