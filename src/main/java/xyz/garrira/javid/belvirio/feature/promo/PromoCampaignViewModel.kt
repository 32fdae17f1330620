/*
 * Drives the promotional SMS campaign screen: intents from the UI become flows of partial states,
 * which reduceState folds one field at a time into PromoCampaignState. Loading fetches an overview
 * for the selected business, seeds an empty message box and reloads every four seconds while a
 * campaign is sending. Sending takes two steps: RequestSend fetches a preview that opens a
 * confirmation, and ConfirmSend posts the campaign from the current audience and message, then
 * reloads. The selected business is read from the shared BusinessStateHolder on every request.
 */
package xyz.garrira.javid.belvirio.feature.promo

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.core.state.BusinessStateHolder
import xyz.garrira.javid.belvirio.core.ui.BaseViewModel
import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.PromoSmsOverviewDto
import xyz.garrira.javid.belvirio.domain.usecase.PromoSmsUseCase

class PromoCampaignViewModel(
    private val promoSms: PromoSmsUseCase
) : BaseViewModel<PromoCampaignState, PromoCampaignState.Partial, PromoCampaignEvent, PromoCampaignIntent>(
    initialState = PromoCampaignState()
) {

    /**
     * Placeholder tokens are kept as literal text in the message; InsertName appends NAME_TOKEN.
     */
    companion object {
        const val BUSINESS_TOKEN = "{business}"
        const val NAME_TOKEN = "{name}"
    }

    /**
     * Holds the pending delayed reload so that at most one is scheduled; null or finished means
     * none is pending.
     */
    private var pollJob: Job? = null

    override fun handleIntent(intent: PromoCampaignIntent): Flow<PromoCampaignState.Partial> = when (intent) {
        PromoCampaignIntent.Load -> load()
        is PromoCampaignIntent.SelectAudience -> single(PromoCampaignState.Partial.Audience(intent.key))
        is PromoCampaignIntent.UpdateMessage -> single(PromoCampaignState.Partial.Message(clamp(intent.text)))
        // With a 250-char limit and a 248-char message, appending the 6-char token gives 254,
        // which clamp cuts to 250 with a partial token at the end, so the old message is kept
        // unchanged.
        PromoCampaignIntent.InsertName -> single(
            // Only a whole token: a cut one would be sent as it stands.
            PromoCampaignState.Partial.Message(
                uiState.value.message.let { clamp(it + NAME_TOKEN).takeIf { c -> c.endsWith(NAME_TOKEN) } ?: it }
            )
        )
        is PromoCampaignIntent.ApplyReadyText -> single(
            PromoCampaignState.Partial.Message(clamp(intent.text))
        )
        PromoCampaignIntent.RequestSend -> requestSend()
        PromoCampaignIntent.ConfirmSend -> send()
        PromoCampaignIntent.DismissConfirm -> single(PromoCampaignState.Partial.Confirm(null))
        is PromoCampaignIntent.OpenCampaign -> openCampaign(intent.id)
        PromoCampaignIntent.CloseCampaign -> single(PromoCampaignState.Partial.Opened(null))

        // Clears the pending confirmation before emitting the navigation event.
        PromoCampaignIntent.GetCredit -> flow {
            emit(PromoCampaignState.Partial.Confirm(null))
            emitAll(sendEvent(PromoCampaignEvent.NavigateToAddons))
        }

        // Clears the toast once the UI reports that it has been shown.
        PromoCampaignIntent.ToastShown -> single(PromoCampaignState.Partial.Toast(null))
    }

    private fun single(p: PromoCampaignState.Partial): Flow<PromoCampaignState.Partial> =
        flow(PromoCampaignEmitPartial(p))
    /**
     * Falls back to 250 characters until an overview has loaded; with maxMessageChars 160, a
     * 200-char text keeps its first 160.
     */
    private fun clamp(text: String): String {
        val max = uiState.value.overview?.maxMessageChars ?: 250
        return if (text.length > max) text.take(max) else text
    }

    private fun businessId(): Long? = BusinessStateHolder.selectedBusiness.value?.id

    /**
     * With no selected business it emits only a warning toast and returns early.
     */
    private fun load(): Flow<PromoCampaignState.Partial> = flow {
        val bizId = businessId()
        if (bizId == null) {
            emit(PromoCampaignState.Partial.Toast(UiMessage.warning("کسب‌وکار انتخاب نشده"))); return@flow
        }
        when (val result = promoSms.overview(bizId)) {
            is ApiResponse.Success -> {
                emit(PromoCampaignState.Partial.Overview(result.data))
                // Seed the compose box with the first ready text when it is empty.
                if (uiState.value.message.isBlank()) {
                    result.data.readyTexts.firstOrNull()
                        ?.let { emit(PromoCampaignState.Partial.Message(it)) }
                }
                // Runs after every successful load, so each reload decides again whether to keep
                // polling.
                pollWhileSending(result.data)
            }
            is ApiResponse.Error ->
                emit(PromoCampaignState.Partial.Toast(UiMessage.error(result.message)))
        }
        // Emitted after both success and error.
        emit(PromoCampaignState.Partial.Loading(false))
    }

    /** Auto-refresh while any campaign is mid-send. */
    private fun pollWhileSending(data: PromoSmsOverviewDto) {
        val hasSending = data.campaigns.any { it.status == "SENDING" }
        if (!hasSending) {
            // When no campaign is sending, any pending reload is cancelled.
            pollJob?.cancel(); return
        }
        if (pollJob?.isActive == true) return
        pollJob = viewModelScope.launch {
            delay(4_000)
            // Cleared before the reload so that the pollWhileSending call from that load is not
            // stopped by the isActive check while this job is still running.
            pollJob = null
            // Goes through the intent pipeline, so the reload's partials are reduced like those of
            // a user-triggered Load.
            sendIntent(PromoCampaignIntent.Load)
        }
    }

    private fun requestSend(): Flow<PromoCampaignState.Partial> = flow {
        // Returns without any emission when no business is selected.
        val bizId = businessId() ?: return@flow
        val s = uiState.value
        if (s.message.isBlank()) {
            emit(PromoCampaignState.Partial.Toast(UiMessage.warning("متن پیامک را بنویسید.")))
            return@flow
        }
        // Previewing brackets the preview call and is reset after both outcomes.
        emit(PromoCampaignState.Partial.Previewing(true))
        when (val result = promoSms.preview(bizId, s.audience, s.message)) {
            is ApiResponse.Success -> {
                // A zero-recipient preview gives a warning instead of opening the confirmation.
                if (result.data.recipientCount == 0) {
                    emit(PromoCampaignState.Partial.Toast(UiMessage.warning("در این گروه مشتری‌ای با شماره‌ی معتبر نیست.")))
                } else {
                    emit(PromoCampaignState.Partial.Confirm(result.data))
                }
            }
            is ApiResponse.Error ->
                emit(PromoCampaignState.Partial.Toast(UiMessage.error(result.message)))
        }
        emit(PromoCampaignState.Partial.Previewing(false))
    }

    private fun send(): Flow<PromoCampaignState.Partial> = flow {
        val bizId = businessId() ?: return@flow
        // Audience and message are read from the current state, not from the confirmed preview.
        val s = uiState.value
        emit(PromoCampaignState.Partial.Sending(true))
        val result = promoSms.send(bizId, s.audience, s.message)
        // The confirmation is cleared before the outcome is handled, for success and error alike.
        emit(PromoCampaignState.Partial.Confirm(null))
        when (result) {
            is ApiResponse.Success -> {
                emit(PromoCampaignState.Partial.Toast(
                    UiMessage.success("کمپین ثبت شد و ارسال برای ${result.data.recipientCount} نفر آغاز شد.")
                ))
                // emitAll runs the whole reload inside this flow, so Sending(false) comes after
                // the refreshed overview, which may also start polling.
                emitAll(load()) // refresh overview
            }
            is ApiResponse.Error ->
                emit(PromoCampaignState.Partial.Toast(UiMessage.error(result.message)))
        }
        emit(PromoCampaignState.Partial.Sending(false))
    }

    /**
     * Unlike load and send, this request sets no progress flag.
     */
    private fun openCampaign(campaignId: Long): Flow<PromoCampaignState.Partial> = flow {
        val bizId = businessId() ?: return@flow
        when (val result = promoSms.campaign(bizId, campaignId)) {
            is ApiResponse.Success -> emit(PromoCampaignState.Partial.Opened(result.data))
            is ApiResponse.Error -> emit(PromoCampaignState.Partial.Toast(UiMessage.error(result.message)))
        }
    }

    /**
     * Each partial replaces exactly one field of the current state and leaves the rest untouched.
     */
    override fun reduceState(
        currentState: PromoCampaignState,
        partialState: PromoCampaignState.Partial
    ): PromoCampaignState = when (partialState) {
        is PromoCampaignState.Partial.Loading -> currentState.copy(isLoading = partialState.on)
        is PromoCampaignState.Partial.Overview -> currentState.copy(overview = partialState.data)
        is PromoCampaignState.Partial.Audience -> currentState.copy(audience = partialState.key)
        is PromoCampaignState.Partial.Message -> currentState.copy(message = partialState.text)
        is PromoCampaignState.Partial.Previewing -> currentState.copy(isPreviewing = partialState.on)
        is PromoCampaignState.Partial.Confirm -> currentState.copy(confirm = partialState.preview)
        is PromoCampaignState.Partial.Sending -> currentState.copy(isSending = partialState.on)
        is PromoCampaignState.Partial.Opened -> currentState.copy(openedCampaign = partialState.campaign)
        is PromoCampaignState.Partial.Toast -> currentState.copy(toast = partialState.msg)
    }

    /**
     * Errors reported through the base class appear as an error toast.
     */
    override fun createErrorState(message: String): PromoCampaignState.Partial =
        PromoCampaignState.Partial.Toast(UiMessage.error(message))
}
