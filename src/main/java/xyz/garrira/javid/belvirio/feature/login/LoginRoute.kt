package xyz.garrira.javid.belvirio.feature.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import xyz.garrira.javid.belvirio.core.ui.collectWithLifecycleAware
import xyz.garrira.javid.belvirio.core.ui.components.AppButton
import xyz.garrira.javid.belvirio.core.ui.components.AppTextField
import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.core.ui.components.showToasty
import xyz.garrira.javid.belvirio.core.utils.AccountRules

// LoginScreen.kt would make the compiler's ComposableSingletons$LoginScreenKt, the name of the object in
// ComposableSingletons.kt; hence this file's name.

@Composable
fun LoginScreen(
    onLoginSuccess: () -> Unit,
    onForgotPassword: (phone: String) -> Unit,
    onRegisterClick: () -> Unit,
    viewModel: LoginViewModel = koinViewModel(),
) {
    // Collected with the lifecycle, so state updates stop while the screen is not at least
    // started.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Remembered, so one snackbar host survives recomposition. HandleEvents and the scaffold must
    // share this instance.
    val snackbarHostState = remember { SnackbarHostState() }

    // Navigation and toasts arrive as events rather than as fields of state.
    HandleEvents(viewModel.events, snackbarHostState, onLoginSuccess, onForgotPassword, onRegisterClick)

    LoginScreenContent(
        state = state,
        snackbarHostState = snackbarHostState,
        onIntent = viewModel::sendIntent,
    )
}

/**
 * Stateless form. All input leaves through onIntent, so it renders from any LoginState.
 */
@Composable
fun LoginScreenContent(
    modifier: Modifier = Modifier,
    state: LoginState,
    snackbarHostState: SnackbarHostState,
    onIntent: (LoginIntent) -> Unit,
) {
    AccountFormScaffold(
        snackbarHostState = snackbarHostState,
        modifier = modifier,
        topBar = `ComposableSingletons$LoginScreenKt`.topBar,
    ) {
        Text(
            text = "خوش آمدید",
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.Bold,
        )
        Text(
            text = "برای ورود، شماره موبایل و رمز عبور خود را وارد کنید.",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // Input is capped at AccountRules.PHONE_LENGTH characters. The error text comes from
        // state.phoneError.
        AppTextField(
            value = state.phone,
            onValueChange = { onIntent(LoginIntent.PhoneChanged(it)) },
            label = "شماره موبایل",
            modifier = Modifier.fillMaxWidth(),
            errorText = state.phoneError,
            maxLength = AccountRules.PHONE_LENGTH,
            keyboardType = KeyboardType.Phone,
            leadingIcon = `ComposableSingletons$LoginScreenKt`.phoneIcon,
        )
        // Text is masked by PasswordVisualTransformation unless state.passwordVisible is true. The
        // toggle only sends an intent.
        AppTextField(
            value = state.password,
            onValueChange = { onIntent(LoginIntent.PasswordChanged(it)) },
            label = "رمز عبور",
            modifier = Modifier.fillMaxWidth(),
            errorText = state.passwordError,
            keyboardType = KeyboardType.Password,
            leadingIcon = `ComposableSingletons$LoginScreenKt`.passwordIcon,
            trailingIcon = {
                PasswordVisibilityToggle(state.passwordVisible) { onIntent(LoginIntent.TogglePasswordVisibility) }
            },
            visualTransformation =
                if (state.passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
        )
        // The phone reaches the forgot-password callback through the NavigateToForgetPassword
        // event, not through this intent.
        TextButton(onClick = { onIntent(LoginIntent.ForgotPasswordClick) }) {
            Text("رمز عبور را فراموش کرده‌اید؟")
        }
        // The spinner follows state.isLoading, which the view model sets while submitting.
        AppButton(
            text = "ورود",
            onClick = { onIntent(LoginIntent.Submit) },
            modifier = Modifier.fillMaxWidth(),
            isLoading = state.isLoading,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "حساب کاربری ندارید؟",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            TextButton(onClick = { onIntent(LoginIntent.RegisterClick) }) {
                Text("ثبت‌نام", fontWeight = FontWeight.Bold)
            }
        }
    }
}

/**
 * Each event runs in its own launched coroutine, so a suspending toast does not hold up collecting
 * later events.
 */
@Composable
private fun HandleEvents(
    events: Flow<LoginEvent>,
    snackbarHostState: SnackbarHostState,
    onLoginSuccess: () -> Unit,
    onForgotPassword: (phone: String) -> Unit,
    onRegisterClick: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    events.collectWithLifecycleAware { event ->
        when (event) {
            LoginEvent.NavigateToHome -> scope.launch { onLoginSuccess() }
            is LoginEvent.NavigateToForgetPassword -> scope.launch { onForgotPassword(event.phone) }
            LoginEvent.NavigateToRegister -> scope.launch { onRegisterClick() }
            is LoginEvent.ShowToast -> scope.launch { snackbarHostState.showToasty(UiMessage.error(event.message)) }
        }
    }
}
