/*
 * Turns add-on intents into flows of partial states, which reduceState folds into AddonsUiState
 * one field per case. Load fetches the packs from the user repository between Loading(true) and
 * Loading(false), and shows the error text if the call fails. Buy marks a pack as purchasing and
 * asks the purchase use case for an outcome. It then sends the payment URL as an event, shows
 * success and reloads, does nothing, or shows the failure text. Finally it clears the purchasing
 * id.
 */
package xyz.garrira.javid.belvirio.feature.addons

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.core.ui.BaseViewModel
import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.domain.UserRepository
import xyz.garrira.javid.belvirio.domain.usecase.user.PurchaseOutcome
import xyz.garrira.javid.belvirio.domain.usecase.user.PurchaseUseCase

/** SMS and appointment packs, bought one at a time; the credit comes only from the server after payment. */
class AddonsViewModel(
    private val userRepository: UserRepository,
    private val purchaseUseCase: PurchaseUseCase,
) : BaseViewModel<AddonsUiState, AddonsUiState.PartialState, AddonsEvent, AddonsIntent>(
    initialState = AddonsUiState()
) {

    override fun handleIntent(intent: AddonsIntent): Flow<AddonsUiState.PartialState> = when (intent) {
        AddonsIntent.Load -> load()
        is AddonsIntent.Buy -> buy(intent.packId)
        AddonsIntent.ClearMessage -> flow { emit(AddonsUiState.PartialState.ShowMessage(null)) }
    }

    private fun load(): Flow<AddonsUiState.PartialState> = flow {
        emit(AddonsUiState.PartialState.Loading(true))
        when (val result = userRepository.getAddOnPacks()) {
            is ApiResponse.Success -> emit(AddonsUiState.PartialState.PacksLoaded(result.data))
            is ApiResponse.Error -> emit(AddonsUiState.PartialState.ShowMessage(UiMessage.error(result.message)))
        }
        // Emitted after either branch, so isLoading is switched off on an error as well as on
        // success.
        emit(AddonsUiState.PartialState.Loading(false))
    }

    private fun buy(packId: Int): Flow<AddonsUiState.PartialState> = flow {
        // This reads the current state: while another pack's purchase is in progress, the flow
        // ends without emitting anything, so only one purchase runs at a time.
        if (uiState.value.purchasingPackId != null) return@flow
        emit(AddonsUiState.PartialState.Purchasing(packId))
        when (val outcome = purchaseUseCase.addon(packId)) {
            is PurchaseOutcome.Redirect -> sendEvent(AddonsEvent.OpenPaymentUrl(outcome.url))
            is PurchaseOutcome.Completed -> {
                emit(AddonsUiState.PartialState.ShowMessage(UiMessage.success(outcome.message)))
                // Reloading after a completed purchase picks up what the server now reports; the
                // nested load adds its own Loading pair to this same flow.
                emitAll(load())
            }
            PurchaseOutcome.Cancelled -> Unit
            is PurchaseOutcome.Failed -> emit(AddonsUiState.PartialState.ShowMessage(UiMessage.error(outcome.message)))
        }
        // Runs after every outcome, Redirect and Cancelled included, so the guard above lets the
        // next Buy through.
        emit(AddonsUiState.PartialState.Purchasing(null))
    }

    override fun reduceState(currentState: AddonsUiState, partialState: AddonsUiState.PartialState): AddonsUiState =
        when (partialState) {
            is AddonsUiState.PartialState.Loading -> currentState.copy(isLoading = partialState.isLoading)
            is AddonsUiState.PartialState.PacksLoaded -> currentState.copy(packs = partialState.packs)
            is AddonsUiState.PartialState.Purchasing -> currentState.copy(purchasingPackId = partialState.packId)
            is AddonsUiState.PartialState.ShowMessage -> currentState.copy(message = partialState.message)
        }

    override fun createErrorState(message: String): AddonsUiState.PartialState =
        AddonsUiState.PartialState.ShowMessage(UiMessage.error(message))
}
