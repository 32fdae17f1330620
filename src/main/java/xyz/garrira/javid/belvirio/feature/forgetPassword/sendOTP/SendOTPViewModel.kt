/*
 * Requests a reset code for a phone and verifies the typed code, which yields a reset token.
 * sendCode validates the phone and calls SendOTPUseCase; on success it marks the code as sent and
 * starts the countdown through a StartTimer intent. otpChanged stores each edit and verifies the
 * code once it reaches full length. Results leave as events: a toast on error, or
 * NavigateToResetPassword with the phone and token on success.
 */
package xyz.garrira.javid.belvirio.feature.forgetPassword.sendOTP

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.core.ui.BaseViewModel
import xyz.garrira.javid.belvirio.core.utils.AccountRules
import xyz.garrira.javid.belvirio.core.utils.toEnglishDigits
import xyz.garrira.javid.belvirio.domain.usecase.user.SendOTPUseCase
import xyz.garrira.javid.belvirio.domain.usecase.user.VerifyOTPUseCase

class SendOTPViewModel(
    private val sendOTPUseCase: SendOTPUseCase,
    private val verifyOTPUseCase: VerifyOTPUseCase,
) : BaseViewModel<SendOTPState, SendOTPState.PartialState, SendOTPEvent, SendOTPIntent>(
    initialState = SendOTPState()
) {

    /**
     * Each intent maps to a flow of partial states. StartTimer's expiry comes from the send
     * response, passed on by sendCode.
     */
    override fun handleIntent(intent: SendOTPIntent): Flow<SendOTPState.PartialState> = when (intent) {
        is SendOTPIntent.PhoneChanged -> flowOf(SendOTPState.PartialState.PhoneChanged(intent.phone))
        is SendOTPIntent.SendOTPAgain -> sendCode(intent.phone)
        is SendOTPIntent.StartTimer -> flow { runTimer(intent.expiresIn) }
        is SendOTPIntent.OTPChanged -> otpChanged(intent.otp, intent.phone)
        SendOTPIntent.BackPress -> flow {
            sendEvent(SendOTPEvent.NavigateToLogin)
            emitNothing()
        }
    }

    private fun sendCode(rawPhone: String): Flow<SendOTPState.PartialState> = flow {
        val state = uiState.value
        // Dropped while a send is running or the countdown has not finished, so repeated taps and
        // the screen's automatic first send cannot overlap.
        if (state.isSending || !state.canResend) return@flow
        // Digits are made Latin and spaces trimmed for validation and the request; the phone text
        // in state stays as typed.
        val phone = rawPhone.toEnglishDigits().trim()
        AccountRules.phoneError(phone)?.let {
            emit(SendOTPState.PartialState.PhoneError(it))
            return@flow
        }
        emit(SendOTPState.PartialState.IsSending(true))
        val result = sendOTPUseCase(phone)
        emit(SendOTPState.PartialState.IsSending(false))
        when (result) {
            is ApiResponse.Success -> {
                // CodeSent is emitted before the timer intent, so the code field is shown and
                // emptied first.
                emit(SendOTPState.PartialState.CodeSent)
                sendIntent(SendOTPIntent.StartTimer(result.data.expiresIn))
            }
            is ApiResponse.Error -> sendEvent(SendOTPEvent.ShowToast(result.message))
        }
    }

    /** Keeps the typed code; once it has its full length it is checked and sent for verification. */
    private fun otpChanged(rawOtp: String, rawPhone: String): Flow<SendOTPState.PartialState> = flow {
        // After normalizing, take cuts a pasted code to OTP_LENGTH characters, so extra characters
        // never reach the field or the check.
        val otp = rawOtp.toEnglishDigits().trim().take(AccountRules.OTP_LENGTH)
        emit(SendOTPState.PartialState.OTPChanged(otp))
        // A partial code only updates the field, and a full code that arrives while a check runs
        // is not sent again. After a failed check the code stays full length, so the next edit
        // that brings it back to full length retries.
        if (otp.length < AccountRules.OTP_LENGTH || uiState.value.isVerifying) return@flow
        AccountRules.otpError(otp)?.let {
            emit(SendOTPState.PartialState.OTPError(it))
            return@flow
        }
        // The phone is validated again because the field may have been edited after the code was
        // sent.
        val phone = rawPhone.toEnglishDigits().trim()
        AccountRules.phoneError(phone)?.let {
            emit(SendOTPState.PartialState.PhoneError(it))
            return@flow
        }
        emit(SendOTPState.PartialState.IsVerifying(true))
        val result = verifyOTPUseCase(phone, otp)
        // Verifying is switched off before the outcome is handled, which re-enables the fields and
        // the button.
        emit(SendOTPState.PartialState.IsVerifying(false))
        when (result) {
            is ApiResponse.Success -> sendEvent(SendOTPEvent.NavigateToResetPassword(phone, result.data.resetToken))
            is ApiResponse.Error -> sendEvent(SendOTPEvent.ShowToast(result.message))
        }
    }

    override fun reduceState(
        currentState: SendOTPState,
        partialState: SendOTPState.PartialState,
    ): SendOTPState = when (partialState) {
        is SendOTPState.PartialState.PhoneChanged -> currentState.copy(phone = partialState.phone, phoneError = null)
        is SendOTPState.PartialState.OTPChanged -> currentState.copy(otp = partialState.otp, otpError = null)
        is SendOTPState.PartialState.IsSending -> currentState.copy(isSending = partialState.isSending)
        is SendOTPState.PartialState.IsVerifying -> currentState.copy(isVerifying = partialState.isVerifying)
        SendOTPState.PartialState.CodeSent -> currentState.copy(codeSent = true, otp = "", otpError = null)
        is SendOTPState.PartialState.TimerTick ->
            currentState.copy(remainingSeconds = partialState.seconds, canResend = false)
        SendOTPState.PartialState.TimerFinished -> currentState.copy(remainingSeconds = 0, canResend = true)
        is SendOTPState.PartialState.PhoneError -> currentState.copy(phoneError = partialState.message)
        is SendOTPState.PartialState.OTPError -> currentState.copy(otpError = partialState.message)
    }

    /**
     * A failure becomes a toast, launched on viewModelScope because a partial state must be
     * returned at once, and isSending is cleared.
     */
    override fun createErrorState(message: String): SendOTPState.PartialState {
        viewModelScope.launch { sendEvent(SendOTPEvent.ShowToast(message)) }
        return SendOTPState.PartialState.IsSending(false)
    }
}
