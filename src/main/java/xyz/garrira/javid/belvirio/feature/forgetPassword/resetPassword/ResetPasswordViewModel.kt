/*
 * Checks the new password and its confirmation with AccountRules, then calls ResetPasswordUseCase
 * with the phone and reset token fixed at construction. Field edits become partial states
 * directly. submit runs validation, the request and the outcome in that order, and its outcomes
 * leave as ShowToast and NavigateToLogin events rather than as state.
 */
package xyz.garrira.javid.belvirio.feature.forgetPassword.resetPassword

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.core.ui.BaseViewModel
import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.core.utils.AccountRules
import xyz.garrira.javid.belvirio.domain.usecase.user.ResetPasswordUseCase

/** Sets a new password for [phone] with the [resetToken] that the verified code gave (passed by the screen). */
class ResetPasswordViewModel(
    private val phone: String,
    private val resetToken: String,
    private val resetPasswordUseCase: ResetPasswordUseCase,
) : BaseViewModel<ResetPasswordState, ResetPasswordState.PartialState, ResetPasswordEvent, ResetPasswordIntent>(
    initialState = ResetPasswordState()
) {

    override fun handleIntent(intent: ResetPasswordIntent): Flow<ResetPasswordState.PartialState> = when (intent) {
        is ResetPasswordIntent.NewPasswordChanged ->
            flowOf(ResetPasswordState.PartialState.NewPasswordChanged(intent.password))
        is ResetPasswordIntent.ConfirmPasswordChanged ->
            flowOf(ResetPasswordState.PartialState.ConfirmPasswordChanged(intent.password))
        ResetPasswordIntent.Submit -> submit()
        ResetPasswordIntent.NavigateToLogin -> flow { emitAll(sendEvent(ResetPasswordEvent.NavigateToLogin)) }
    }

    private fun submit(): Flow<ResetPasswordState.PartialState> = flow {
        val state = uiState.value
        // Reads one snapshot of the state, so validation and the request use the same password. A
        // submit made while a request runs is ignored.
        if (state.isLoading) return@flow
        val newPasswordError = AccountRules.newPasswordError(state.newPassword)
        val confirmError = AccountRules.confirmPasswordError(state.newPassword, state.confirmPassword)
        if (newPasswordError != null || confirmError != null) {
            // Both errors are sent, nulls included, so a field that has become valid loses its old
            // error.
            emit(ResetPasswordState.PartialState.FieldErrors(newPasswordError, confirmError))
            return@flow
        }
        emit(ResetPasswordState.PartialState.IsLoading(true))
        val result = resetPasswordUseCase(phone, resetToken, state.newPassword)
        // Cleared before the outcome, so the button stops loading on success and on error alike.
        emit(ResetPasswordState.PartialState.IsLoading(false))
        when (result) {
            is ApiResponse.Success -> {
                // On success the toast goes out first, then NavigateToLogin, which the screen maps
                // to onSuccess.
                sendEvent(ResetPasswordEvent.ShowToast(UiMessage.success("رمز عبور تغییر کرد؛ با رمز تازه وارد شوید.")))
                sendEvent(ResetPasswordEvent.NavigateToLogin)
            }
            is ApiResponse.Error -> sendEvent(ResetPasswordEvent.ShowToast(UiMessage.error(result.message)))
        }
    }

    override fun reduceState(
        currentState: ResetPasswordState,
        partialState: ResetPasswordState.PartialState,
    ): ResetPasswordState = when (partialState) {
        is ResetPasswordState.PartialState.NewPasswordChanged ->
            currentState.copy(newPassword = partialState.password, newPasswordError = null)
        is ResetPasswordState.PartialState.ConfirmPasswordChanged ->
            currentState.copy(confirmPassword = partialState.password, confirmPasswordError = null)
        is ResetPasswordState.PartialState.IsLoading -> currentState.copy(isLoading = partialState.isLoading)
        is ResetPasswordState.PartialState.FieldErrors -> currentState.copy(
            newPasswordError = partialState.newPasswordError,
            confirmPasswordError = partialState.confirmPasswordError,
        )
    }

    /**
     * Any failure is shown as an error toast. The toast is launched on viewModelScope because this
     * function must return a partial state at once, and IsLoading(false) then stops the spinner.
     */
    override fun createErrorState(message: String): ResetPasswordState.PartialState {
        viewModelScope.launch { sendEvent(ResetPasswordEvent.ShowToast(UiMessage.error(message))) }
        return ResetPasswordState.PartialState.IsLoading(false)
    }
}
