/*
 * Turns each RegisterIntent into partial states that BaseViewModel reduces. Each field edit
 * becomes a single-value update that also clears that field's error. Submit validates locally and
 * calls RegisterUseCase only when all four checks pass. Navigation and toasts leave as
 * RegisterEvents, never as state. Errors reported through createErrorState become a toast and stop
 * the loading spinner.
 */
package xyz.garrira.javid.belvirio.feature.register

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.core.ui.BaseViewModel
import xyz.garrira.javid.belvirio.core.utils.AccountRules
import xyz.garrira.javid.belvirio.core.utils.toEnglishDigits
import xyz.garrira.javid.belvirio.domain.usecase.user.RegisterUseCase

class RegisterViewModel(
    private val registerUseCase: RegisterUseCase,
) : BaseViewModel<RegisterState, RegisterState.PartialState, RegisterEvent, RegisterIntent>(
    initialState = RegisterState()
) {

    override fun handleIntent(intent: RegisterIntent): Flow<RegisterState.PartialState> = when (intent) {
        is RegisterIntent.NameChanged -> flowOf(RegisterState.PartialState.NameChanged(intent.name))
        is RegisterIntent.PhoneChanged -> flowOf(RegisterState.PartialState.PhoneChanged(intent.phone))
        is RegisterIntent.PasswordChanged -> flowOf(RegisterState.PartialState.PasswordChanged(intent.password))
        is RegisterIntent.ConfirmPasswordChanged ->
            flowOf(RegisterState.PartialState.ConfirmPasswordChanged(intent.password))
        RegisterIntent.TogglePasswordVisibility -> flowOf(RegisterState.PartialState.PasswordVisibilityToggled)
        RegisterIntent.Submit -> submit()
        // Back changes no state; it only yields the NavigateBack event.
        RegisterIntent.Back -> flow { emitAll(sendEvent(RegisterEvent.NavigateBack)) }
    }

    private fun submit(): Flow<RegisterState.PartialState> = flow {
        // Reads the state snapshot at the moment the flow runs, so the fields it validates are the
        // ones typed before Submit.
        val state = uiState.value
        // Stops a second submit while a request is still running.
        if (state.isLoading) return@flow
        val name = state.name.trim()
        // The phone has Persian digits converted to English and is trimmed. The name is trimmed
        // too, but the password is checked and sent untrimmed.
        val phone = state.phone.toEnglishDigits().trim()
        // All four checks run even when one fails, so every error appears at once. For example, a
        // blank name with a mismatched confirmation sets nameError and confirmPasswordError and
        // leaves the other two null.
        val errors = RegisterState.PartialState.FieldErrors(
            nameError = if (name.isBlank()) "نام را وارد کنید" else null,
            phoneError = AccountRules.phoneError(phone),
            passwordError = AccountRules.newPasswordError(state.password),
            confirmPasswordError = AccountRules.confirmPasswordError(state.password, state.confirmPassword),
        )
        // Any error emits FieldErrors and ends the flow without touching `isLoading` or calling
        // the server.
        if (listOf(errors.nameError, errors.phoneError, errors.passwordError, errors.confirmPasswordError).any { it != null }) {
            emit(errors)
            return@flow
        }
        // Loading is cleared right after the call returns, whatever the result, and before the
        // outcome event is sent.
        emit(RegisterState.PartialState.IsLoading(true))
        val result = registerUseCase(phone, state.password, name)
        emit(RegisterState.PartialState.IsLoading(false))
        // Success sends RegisterSuccess, which the screen turns into onNavigateToLogin. A failure
        // shows the server's message as a toast.
        when (result) {
            is ApiResponse.Success -> sendEvent(RegisterEvent.RegisterSuccess)
            is ApiResponse.Error -> sendEvent(RegisterEvent.ShowToast(result.message))
        }
    }

    /**
     * Every field change clears only its own error; the other errors stay until their fields
     * change or the next submit.
     */
    override fun reduceState(
        currentState: RegisterState,
        partialState: RegisterState.PartialState,
    ): RegisterState = when (partialState) {
        is RegisterState.PartialState.NameChanged -> currentState.copy(name = partialState.name, nameError = null)
        is RegisterState.PartialState.PhoneChanged -> currentState.copy(phone = partialState.phone, phoneError = null)
        is RegisterState.PartialState.PasswordChanged ->
            currentState.copy(password = partialState.password, passwordError = null)
        is RegisterState.PartialState.ConfirmPasswordChanged ->
            currentState.copy(confirmPassword = partialState.password, confirmPasswordError = null)
        RegisterState.PartialState.PasswordVisibilityToggled ->
            currentState.copy(passwordVisible = !currentState.passwordVisible)
        is RegisterState.PartialState.IsLoading -> currentState.copy(isLoading = partialState.isLoading)
        is RegisterState.PartialState.FieldErrors -> currentState.copy(
            nameError = partialState.nameError,
            phoneError = partialState.phoneError,
            passwordError = partialState.passwordError,
            confirmPasswordError = partialState.confirmPasswordError,
        )
    }

    /**
     * Error path from BaseViewModel: the message goes out as a toast in viewModelScope, and the
     * returned IsLoading(false) stops the button's spinner.
     */
    override fun createErrorState(message: String): RegisterState.PartialState {
        viewModelScope.launch { sendEvent(RegisterEvent.ShowToast(message)) }
        return RegisterState.PartialState.IsLoading(false)
    }
}
