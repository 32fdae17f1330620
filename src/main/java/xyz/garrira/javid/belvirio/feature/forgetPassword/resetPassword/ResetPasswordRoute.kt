/*
 * Draws the reset-password form and wires it to ResetPasswordViewModel, which Koin builds with the
 * phone and reset token passed in, in constructor order. ResetPasswordScreen collects the view
 * model's state for ResetPasswordScreenContent, which only renders the fields and turns edits and
 * taps into intents. HandleEvents turns the view model's one-shot events into a toast or the
 * onSuccess callback. The same NavigateToLogin event follows both a successful reset and the close
 * button, so onSuccess runs in both cases.
 */
package xyz.garrira.javid.belvirio.feature.forgetPassword.resetPassword

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import xyz.garrira.javid.belvirio.core.ui.collectWithLifecycleAware
import xyz.garrira.javid.belvirio.core.ui.components.AppButton
import xyz.garrira.javid.belvirio.core.ui.components.AppTextField
import xyz.garrira.javid.belvirio.core.ui.components.showToasty
import xyz.garrira.javid.belvirio.feature.login.AccountFormScaffold
import xyz.garrira.javid.belvirio.feature.login.AccountTopBar

// ResetPasswordScreen.kt would make the compiler's ComposableSingletons$ResetPasswordScreenKt, the name of the
// object in ComposableSingletons.kt; hence this file's name.

@Composable
fun ResetPasswordScreen(
    phone: String,
    resetToken: String,
    onSuccess: () -> Unit,
    viewModel: ResetPasswordViewModel = koinViewModel { parametersOf(phone, resetToken) },
) {
    // collectAsStateWithLifecycle picks up new states only while the lifecycle is at least
    // STARTED, and each new state causes recomposition.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Remembered so the same host survives recomposition; the scaffold and HandleEvents share it.
    val snackbarHostState = remember { SnackbarHostState() }

    HandleEvents(viewModel.events, snackbarHostState, onSuccess)

    ResetPasswordScreenContent(
        state = state,
        snackbarHostState = snackbarHostState,
        onIntent = viewModel::sendIntent,
    )
}

@Composable
fun ResetPasswordScreenContent(
    state: ResetPasswordState,
    snackbarHostState: SnackbarHostState,
    onIntent: (ResetPasswordIntent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The top bar's back action sends the NavigateToLogin intent, which the view model answers
    // with the event that HandleEvents maps to onSuccess.
    AccountFormScaffold(
        snackbarHostState = snackbarHostState,
        modifier = modifier,
        topBar = {
            AccountTopBar(
                title = `ComposableSingletons$ResetPasswordScreenKt`.title,
                onBack = { onIntent(ResetPasswordIntent.NavigateToLogin) },
                backIcon = `ComposableSingletons$ResetPasswordScreenKt`.closeIcon,
            )
        },
    ) {
        Text(
            text = "رمز عبور تازه‌ی خود را وارد کنید.",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // Each keystroke sends the whole text. The reducer stores it and clears newPasswordError,
        // so a shown error disappears as soon as the user edits the field.
        AppTextField(
            value = state.newPassword,
            onValueChange = { onIntent(ResetPasswordIntent.NewPasswordChanged(it)) },
            label = "رمز عبور تازه (دست‌کم ۶ کاراکتر)",
            modifier = Modifier.fillMaxWidth(),
            keyboardType = KeyboardType.Password,
            leadingIcon = `ComposableSingletons$ResetPasswordScreenKt`.newPasswordIcon,
            visualTransformation = PasswordVisualTransformation(),
            errorText = state.newPasswordError,
        )
        // Works like the field above for the confirmation, but clears only confirmPasswordError.
        AppTextField(
            value = state.confirmPassword,
            onValueChange = { onIntent(ResetPasswordIntent.ConfirmPasswordChanged(it)) },
            label = "تکرار رمز عبور تازه",
            modifier = Modifier.fillMaxWidth(),
            keyboardType = KeyboardType.Password,
            leadingIcon = `ComposableSingletons$ResetPasswordScreenKt`.confirmPasswordIcon,
            visualTransformation = PasswordVisualTransformation(),
            errorText = state.confirmPasswordError,
        )
        // Taps made while a request runs are dropped by the view model's submit, which returns
        // early when isLoading is true.
        AppButton(
            text = "ذخیره‌ی رمز عبور",
            onClick = { onIntent(ResetPasswordIntent.Submit) },
            modifier = Modifier.fillMaxWidth(),
            isLoading = state.isLoading,
        )
    }
}

@Composable
private fun HandleEvents(
    events: Flow<ResetPasswordEvent>,
    snackbarHostState: SnackbarHostState,
    onSuccess: () -> Unit,
) {
    // The callbacks run in a scope tied to this composition, so they are cancelled if the screen
    // leaves it.
    val scope = rememberCoroutineScope()
    events.collectWithLifecycleAware { event ->
        when (event) {
            // ShowToast already carries a UiMessage, so the view model decides whether a toast has
            // success or error styling.
            ResetPasswordEvent.NavigateToLogin -> scope.launch { onSuccess() }
            is ResetPasswordEvent.ShowToast -> scope.launch { snackbarHostState.showToasty(event.message) }
        }
    }
}
