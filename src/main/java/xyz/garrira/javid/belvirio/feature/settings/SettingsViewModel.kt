/*
 * Holds the emergency-notice editor for the selected business. handleIntent turns each intent into
 * a flow of PartialState values, and reduceState folds them into SettingsState one by one.
 * Navigation intents leave as SettingsEvent without touching state. The init block follows
 * BusinessStateHolder.selectedBusiness for the life of the view model. Edits stay in local state
 * until SaveNotice sends them to BusinessRepository, and a successful save hands the result back
 * to the holder.
 */
package xyz.garrira.javid.belvirio.feature.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.core.state.BusinessStateHolder
import xyz.garrira.javid.belvirio.core.ui.BaseViewModel
import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.domain.BusinessRepository

/** The settings of the selected business; so far its emergency notice. */
class SettingsViewModel(
    private val businessRepository: BusinessRepository,
) : BaseViewModel<SettingsState, SettingsState.PartialState, SettingsEvent, SettingsIntent>(
    initialState = SettingsState()
) {

    init {
        viewModelScope.launch {
            // Null selections never reach the collector. collectLatest cancels the collector's
            // work for an older business as soon as a newer one is selected.
            BusinessStateHolder.selectedBusiness.filterNotNull().collectLatest(SelectedBusinessCollector(this@SettingsViewModel))
        }
    }

    override fun handleIntent(intent: SettingsIntent): Flow<SettingsState.PartialState> = when (intent) {
        SettingsIntent.LoadSettings -> flow<SettingsState.PartialState>(HandleIntentLoadSettings())
        SettingsIntent.ClearMessage -> flow<SettingsState.PartialState>(HandleIntentClearMessage())
        is SettingsIntent.UpdateNoticeEnabled -> flow<SettingsState.PartialState>(HandleIntentUpdateNoticeEnabled(intent))
        is SettingsIntent.UpdateNoticeMessage -> flow<SettingsState.PartialState>(HandleIntentUpdateNoticeMessage(intent))
        SettingsIntent.SaveNotice -> saveNotice()
        is SettingsIntent.OpenEntry -> flow { sendEvent(intent.event) }
    }

    /**
     * Reads the editor values from uiState when the flow is collected. It stops with a warning and
     * makes no request when no business is loaded, or when the notice is enabled with a blank
     * message; a disabled notice is saved whatever its text. Otherwise it brackets updateBusiness
     * with IsLoading true and false, and it sends the message trimmed, e.g. "  Closed today " is
     * stored as "Closed today".
     */
    private fun saveNotice(): Flow<SettingsState.PartialState> = flow {
        val state = uiState.value
        val business = state.business
        if (business == null) {
            emit(SettingsState.PartialState.ShowMessage(UiMessage.warning("لطفاً ابتدا یک کسب‌وکار انتخاب کنید")))
            return@flow
        }
        if (state.noticeEnabled && state.noticeMessage.isBlank()) {
            emit(SettingsState.PartialState.ShowMessage(UiMessage.warning("متن اطلاعیه را وارد کنید")))
            return@flow
        }
        emit(SettingsState.PartialState.IsLoading(true))
        val result = businessRepository.updateBusiness(
            business.copy(noticeEnabled = state.noticeEnabled, noticeMessage = state.noticeMessage.trim()),
        )
        emit(SettingsState.PartialState.IsLoading(false))
        when (result) {
            is ApiResponse.Success -> {
                // Selects the business returned by the server rather than the local copy.
                BusinessStateHolder.selectBusiness(result.data)
                emit(SettingsState.PartialState.ShowMessage(UiMessage.success("تنظیمات ذخیره شد")))
            }
            is ApiResponse.Error -> emit(SettingsState.PartialState.ShowMessage(UiMessage.error(result.message)))
        }
    }

    /**
     * LoadSettings also ends loading and resets the editor from the business; a null business
     * gives a disabled notice with an empty message. ShowMessage replaces any message that was not
     * yet cleared.
     */
    override fun reduceState(currentState: SettingsState, partialState: SettingsState.PartialState): SettingsState =
        when (partialState) {
            SettingsState.PartialState.ClearMessage -> currentState.copy(message = null)
            is SettingsState.PartialState.SetNoticeEnabled -> currentState.copy(noticeEnabled = partialState.enabled)
            is SettingsState.PartialState.SetNoticeMessage -> currentState.copy(noticeMessage = partialState.message)
            is SettingsState.PartialState.IsLoading -> currentState.copy(isLoading = partialState.isLoading)
            is SettingsState.PartialState.LoadSettings -> currentState.copy(
                isLoading = false,
                business = partialState.business,
                noticeEnabled = partialState.business?.noticeEnabled ?: false,
                noticeMessage = partialState.business?.noticeMessage ?: "",
            )
            is SettingsState.PartialState.ShowMessage -> currentState.copy(message = partialState.message)
        }

    /**
     * BaseViewModel's error hook: its text is shown as an error UiMessage, as a failed save is.
     */
    override fun createErrorState(message: String): SettingsState.PartialState =
        SettingsState.PartialState.ShowMessage(UiMessage.error(message))
}
