/*
 * Drives the forgot-password code step: the user enters a phone, requests a code and types it, and
 * after verification the screen hands the phone and reset token to onSuccess. SendOTPScreen seeds
 * the view model with the phone from the login screen and may request the first code itself.
 * SendOTPScreenContent renders the state and sends intents, and HandleEvents maps events to
 * navigation or a toast. One button sends the first code and later resends, and the countdown in
 * state decides when it is enabled.
 */
package xyz.garrira.javid.belvirio.feature.forgetPassword.sendOTP

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Password
import androidx.compose.material.icons.rounded.PhoneIphone
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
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
import xyz.garrira.javid.belvirio.core.utils.toEnglishDigits
import xyz.garrira.javid.belvirio.core.utils.toPersianDigits
import xyz.garrira.javid.belvirio.feature.login.AccountFormScaffold
import xyz.garrira.javid.belvirio.feature.login.AccountTopBar

@Composable
fun SendOTPScreen(
    phone: String,
    onSuccess: (phone: String, resetToken: String) -> Unit,
    onBack: () -> Unit,
    viewModel: SendOTPViewModel = koinViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }

    // Runs each time the screen enters composition. The codeSent check stops a retained view model
    // that has already sent a code from having its phone overwritten or sending again.
    LaunchedEffect(Unit) {
        if (!viewModel.uiState.value.codeSent) {
            // The phone is stored even when it is invalid, so the field shows what the login
            // screen had.
            viewModel.sendIntent(SendOTPIntent.PhoneChanged(phone))
            // A phone already typed on the login screen gets its code at once.
            if (AccountRules.phoneError(phone.toEnglishDigits()) == null) {
                // The digits are converted to Latin first, so a phone typed in Persian digits
                // passes the same check that the view model's sendCode makes.
                viewModel.sendIntent(SendOTPIntent.SendOTPAgain(phone))
            }
        }
    }

    HandleEvents(viewModel.events, snackbarHostState, onSuccess, onBack)

    SendOTPScreenContent(
        state = state,
        snackbarHostState = snackbarHostState,
        onIntent = viewModel::sendIntent,
    )
}

@Composable
fun SendOTPScreenContent(
    state: SendOTPState,
    snackbarHostState: SnackbarHostState,
    onIntent: (SendOTPIntent) -> Unit,
    modifier: Modifier = Modifier,
) {
    AccountFormScaffold(
        snackbarHostState = snackbarHostState,
        modifier = modifier,
        topBar = {
            AccountTopBar(
                title = ComposableSingletonsSendOTPScreen.title,
                onBack = { onIntent(SendOTPIntent.BackPress) },
                backIcon = ComposableSingletonsSendOTPScreen.backIcon,
            )
        },
    ) {
        Text(
            text = "شماره موبایل حساب خود را وارد کنید تا کد تأیید برایتان پیامک شود.",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // The phone stays editable after a code is sent but is locked while verifying, so the
        // number cannot change during a running check.
        AppTextField(
            value = state.phone,
            onValueChange = { onIntent(SendOTPIntent.PhoneChanged(it)) },
            label = "شماره موبایل",
            modifier = Modifier.fillMaxWidth(),
            enabled = !state.isVerifying,
            maxLength = AccountRules.PHONE_LENGTH,
            keyboardType = KeyboardType.Phone,
            leadingIcon = { Icon(Icons.Rounded.PhoneIphone, contentDescription = null) },
            errorText = state.phoneError,
        )
        // The code field appears only after a successful send; CodeSent also empties any earlier
        // code.
        if (state.codeSent) {
            Text(
                text = "کد ۶ رقمی پیامک‌شده را وارد کنید.",
                style = MaterialTheme.typography.bodyMedium,
            )
            // Each code edit sends the phone currently in the field, so verification uses whatever
            // number the field holds at that moment.
            AppTextField(
                value = state.otp,
                onValueChange = { onIntent(SendOTPIntent.OTPChanged(it, state.phone)) },
                label = "کد تأیید",
                modifier = Modifier.fillMaxWidth(),
                enabled = !state.isVerifying,
                maxLength = AccountRules.OTP_LENGTH,
                keyboardType = KeyboardType.NumberPassword,
                leadingIcon = { Icon(Icons.Rounded.Password, contentDescription = null) },
                errorText = state.otpError,
            )
            if (state.isVerifying) {
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            }
        }
        // The label depends on state: one text before the first send, another when a resend is
        // allowed, otherwise the countdown. For example, remainingSeconds 125 gives 125/60 = 2 and
        // 125%60 = 5, padded to 2:05, then shown in Persian digits. The button is enabled only
        // when canResend is true and no verification is running, and isSending shows progress on
        // it.
        AppButton(
            text = when {
                !state.codeSent -> "ارسال کد"
                state.canResend -> "ارسال دوباره‌ی کد"
                else -> "ارسال دوباره تا ${countdown(state.remainingSeconds)}"
            },
            onClick = { onIntent(SendOTPIntent.SendOTPAgain(state.phone)) },
            modifier = Modifier.fillMaxWidth(),
            enabled = state.canResend && !state.isVerifying,
            isLoading = state.isSending,
        )
    }
}

/** Seconds as m:ss in Persian digits. */
private fun countdown(seconds: Int): String =
    "${seconds / 60}:${(seconds % 60).toString().padStart(2, '0')}".toPersianDigits()

@Composable
private fun HandleEvents(
    events: Flow<SendOTPEvent>,
    snackbarHostState: SnackbarHostState,
    onSuccess: (phone: String, resetToken: String) -> Unit,
    onBack: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // ShowToast carries a plain string that is wrapped here as an error message, so every toast on
    // this screen has error styling.
    events.collectWithLifecycleAware { event ->
        when (event) {
            is SendOTPEvent.NavigateToResetPassword -> scope.launch { onSuccess(event.phone, event.resetToken) }
            // The back button's intent comes back as NavigateToLogin and calls onBack.
            SendOTPEvent.NavigateToLogin -> scope.launch { onBack() }
            is SendOTPEvent.ShowToast -> scope.launch { snackbarHostState.showToasty(UiMessage.error(event.message)) }
        }
    }
}
