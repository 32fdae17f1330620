/*
 * Registration is split in two parts. The stateful entry gets RegisterViewModel from Koin,
 * collects its state and routes its events. The stateless RegisterScreenContent draws the form
 * from RegisterState and reports each action as a RegisterIntent. Field errors come from state and
 * appear under their fields. Submit, back and the login link all go through intents, so navigation
 * happens only when the view model emits an event. The snackbar host state is created here and
 * shared by the scaffold and the event handler.
 */
package xyz.garrira.javid.belvirio.feature.register

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.PhoneIphone
import androidx.compose.material3.Icon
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
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.back
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import xyz.garrira.javid.belvirio.core.ui.collectWithLifecycleAware
import xyz.garrira.javid.belvirio.core.ui.components.AppButton
import xyz.garrira.javid.belvirio.core.ui.components.AppTextField
import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.core.ui.components.showToasty
import xyz.garrira.javid.belvirio.core.utils.AccountRules
import xyz.garrira.javid.belvirio.feature.login.AccountFormScaffold
import xyz.garrira.javid.belvirio.feature.login.AccountTopBar
import xyz.garrira.javid.belvirio.feature.login.PasswordVisibilityToggle

@Composable
fun RegisterScreen(
    onNavigateToLogin: () -> Unit,
    onNavigateBack: () -> Unit,
    viewModel: RegisterViewModel = koinViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }

    // Events are collected independently of the content. Toasts reach the same snackbar host that
    // the content's scaffold displays.
    HandleEvents(viewModel.events, snackbarHostState, onNavigateToLogin, onNavigateBack)

    RegisterScreenContent(
        state = state,
        snackbarHostState = snackbarHostState,
        onIntent = viewModel::sendIntent,
    )
}

/**
 * Takes only state, a snackbar host and an intent callback, so any RegisterState can be drawn
 * without a view model.
 */
@Composable
fun RegisterScreenContent(
    state: RegisterState,
    snackbarHostState: SnackbarHostState,
    onIntent: (RegisterIntent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The top bar's back arrow sends the Back intent instead of navigating directly; the view
    // model answers with NavigateBack.
    AccountFormScaffold(
        snackbarHostState = snackbarHostState,
        modifier = modifier,
        topBar = {
            AccountTopBar(
                title = { Text("ساخت حساب کاربری", style = MaterialTheme.typography.titleLarge) },
                onBack = { onIntent(RegisterIntent.Back) },
                backIcon = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(Res.string.back)) },
            )
        },
    ) {
        Text(
            text = "برای شروع، اطلاعات خود را وارد کنید.",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        AppTextField(
            value = state.name,
            onValueChange = { onIntent(RegisterIntent.NameChanged(it)) },
            label = "نام و نام خانوادگی",
            modifier = Modifier.fillMaxWidth(),
            leadingIcon = { FieldIcon(Icons.Rounded.Person) },
            errorText = state.nameError,
        )
        // Input is capped at AccountRules.PHONE_LENGTH characters. Persian digits are accepted
        // here and converted only at submit.
        AppTextField(
            value = state.phone,
            onValueChange = { onIntent(RegisterIntent.PhoneChanged(it)) },
            label = "شماره موبایل",
            modifier = Modifier.fillMaxWidth(),
            maxLength = AccountRules.PHONE_LENGTH,
            keyboardType = KeyboardType.Phone,
            leadingIcon = { FieldIcon(Icons.Rounded.PhoneIphone) },
            errorText = state.phoneError,
        )
        // One transformation is shared by both password fields, so the single toggle on the first
        // field reveals or hides both.
        val transformation =
            if (state.passwordVisible) VisualTransformation.None else PasswordVisualTransformation()
        AppTextField(
            value = state.password,
            onValueChange = { onIntent(RegisterIntent.PasswordChanged(it)) },
            label = "رمز عبور (دست‌کم ۶ کاراکتر)",
            modifier = Modifier.fillMaxWidth(),
            keyboardType = KeyboardType.Password,
            leadingIcon = { FieldIcon(Icons.Rounded.Lock) },
            trailingIcon = {
                PasswordVisibilityToggle(state.passwordVisible) { onIntent(RegisterIntent.TogglePasswordVisibility) }
            },
            visualTransformation = transformation,
            errorText = state.passwordError,
        )
        AppTextField(
            value = state.confirmPassword,
            onValueChange = { onIntent(RegisterIntent.ConfirmPasswordChanged(it)) },
            label = "تکرار رمز عبور",
            modifier = Modifier.fillMaxWidth(),
            keyboardType = KeyboardType.Password,
            leadingIcon = { FieldIcon(Icons.Rounded.Lock) },
            visualTransformation = transformation,
            errorText = state.confirmPasswordError,
        )
        // The spinner follows `isLoading`. The view model also ignores Submit while loading, so a
        // fast double tap sends one request.
        AppButton(
            text = "ثبت‌نام",
            onClick = { onIntent(RegisterIntent.Submit) },
            modifier = Modifier.fillMaxWidth(),
            isLoading = state.isLoading,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "حساب کاربری دارید؟",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // The login link sends Back like the top bar does, so it returns to the previous
            // screen rather than opening a new login screen.
            TextButton(onClick = { onIntent(RegisterIntent.Back) }) {
                Text("ورود", fontWeight = FontWeight.Bold)
            }
        }
    }
}

@Composable
private fun FieldIcon(icon: ImageVector) {
    // Decorative field icon with no description, tinted to match the muted helper text.
    Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
}

@Composable
private fun HandleEvents(
    events: Flow<RegisterEvent>,
    snackbarHostState: SnackbarHostState,
    onNavigateToLogin: () -> Unit,
    onNavigateBack: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Each handler is launched in its own coroutine, so a toast that is still showing does not
    // hold up the handling of later events.
    events.collectWithLifecycleAware { event ->
        when (event) {
            RegisterEvent.RegisterSuccess -> scope.launch { onNavigateToLogin() }
            RegisterEvent.NavigateBack -> scope.launch { onNavigateBack() }
            is RegisterEvent.ShowToast -> scope.launch { snackbarHostState.showToasty(UiMessage.error(event.message)) }
        }
    }
}
