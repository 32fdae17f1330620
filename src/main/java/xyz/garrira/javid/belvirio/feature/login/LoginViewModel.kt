/*
 * Drives the login form. Field edits and the eye toggle each become a single partial state. submit
 * normalises the phone, validates both fields, calls LoginUseCase and reports the result through
 * events rather than state. The forgot-password and register clicks also go out as navigation
 * events.
 */
package xyz.garrira.javid.belvirio.feature.login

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
import xyz.garrira.javid.belvirio.domain.usecase.user.LoginUseCase

class LoginViewModel(
    private val loginUseCase: LoginUseCase,
) : BaseViewModel<LoginState, LoginState.PartialState, LoginEvent, LoginIntent>(
    initialState = LoginState()
) {

    override fun handleIntent(intent: LoginIntent): Flow<LoginState.PartialState> = when (intent) {
        is LoginIntent.PhoneChanged -> flowOf(LoginState.PartialState.PhoneChanged(intent.phone))
        is LoginIntent.PasswordChanged -> flowOf(LoginState.PartialState.PasswordChanged(intent.password))
        LoginIntent.TogglePasswordVisibility -> flowOf(LoginState.PartialState.PasswordVisibilityToggled)
        LoginIntent.Submit -> submit()
        LoginIntent.ForgotPasswordClick -> flow {
            // The phone is passed in the same form that submit uses: digits converted to English
            // ones and whitespace trimmed.
            emitAll(sendEvent(LoginEvent.NavigateToForgetPassword(uiState.value.phone.toEnglishDigits().trim())))
        }
        LoginIntent.RegisterClick -> flow { emitAll(sendEvent(LoginEvent.NavigateToRegister)) }
    }

    private fun submit(): Flow<LoginState.PartialState> = flow {
        val state = uiState.value
        // A submit while isLoading is set does nothing.
        if (state.isLoading) return@flow
        // Only the phone is normalised. The password is checked and sent exactly as typed.
        val phone = state.phone.toEnglishDigits().trim()
        val phoneError = AccountRules.phoneError(phone)
        val passwordError = AccountRules.passwordError(state.password)
        // Both errors are computed before returning, so both fields can show theirs at once.
        // FieldErrors also writes null for a valid field.
        if (phoneError != null || passwordError != null) {
            emit(LoginState.PartialState.FieldErrors(phoneError, passwordError))
            return@flow
        }
        emit(LoginState.PartialState.IsLoading(true))
        val result = loginUseCase(phone, state.password)
        // Loading ends before the result is handled, on success and on error alike.
        emit(LoginState.PartialState.IsLoading(false))
        when (result) {
            is ApiResponse.Success -> sendEvent(LoginEvent.NavigateToHome)
            is ApiResponse.Error -> sendEvent(LoginEvent.ShowToast(result.message))
        }
    }

    /**
     * Editing a field clears only that field's error, while FieldErrors replaces both.
     */
    override fun reduceState(currentState: LoginState, partialState: LoginState.PartialState): LoginState =
        when (partialState) {
            is LoginState.PartialState.PhoneChanged ->
                currentState.copy(phone = partialState.phone, phoneError = null)
            is LoginState.PartialState.PasswordChanged ->
                currentState.copy(password = partialState.password, passwordError = null)
            LoginState.PartialState.PasswordVisibilityToggled ->
                currentState.copy(passwordVisible = !currentState.passwordVisible)
            is LoginState.PartialState.IsLoading -> currentState.copy(isLoading = partialState.isLoading)
            is LoginState.PartialState.FieldErrors -> currentState.copy(
                phoneError = partialState.phoneError,
                passwordError = partialState.passwordError,
            )
        }

    override fun createErrorState(message: String): LoginState.PartialState {
        // An unexpected failure shows as a toast, and IsLoading(false) re-enables the form.
        viewModelScope.launch { sendEvent(LoginEvent.ShowToast(message)) }
        return LoginState.PartialState.IsLoading(false)
    }
}
