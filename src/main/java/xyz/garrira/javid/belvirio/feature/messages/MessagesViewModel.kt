package xyz.garrira.javid.belvirio.feature.messages

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.core.prefs.PreferencesManager
import xyz.garrira.javid.belvirio.core.state.BusinessStateHolder
import xyz.garrira.javid.belvirio.core.ui.BaseViewModel
import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.core.utils.DateTimeUtils
import xyz.garrira.javid.belvirio.core.utils.toPersianDigits
import xyz.garrira.javid.belvirio.domain.BusinessRepository
import xyz.garrira.javid.belvirio.domain.UserRepository
import xyz.garrira.javid.belvirio.domain.model.business.PanelSmsSuffix
import xyz.garrira.javid.belvirio.domain.model.business.ReminderDelivery
import xyz.garrira.javid.belvirio.domain.model.business.ReminderTemplates
import xyz.garrira.javid.belvirio.domain.model.business.manualReminderText

/**
 * Reminder messages of the selected business: how reminders go out (from the owner's phone, or automatically
 * from the panel when the plan allows it), the panel's template, the lead time and the manual text.
 */
class MessagesViewModel(
    private val businessRepository: BusinessRepository,
    private val userRepository: UserRepository,
) : BaseViewModel<MessagesState, MessagesState.PartialState, Nothing, MessagesIntent>(
    initialState = MessagesState()
) {

    /**
     * Each intent maps to a fresh flow. InsertToken appends to the current template, then follows
     * the same path as typing.
     */
    override fun handleIntent(intent: MessagesIntent): Flow<MessagesState.PartialState> = when (intent) {
        MessagesIntent.Load -> load()
        is MessagesIntent.SelectPanelTemplate -> flow(MessagesSelectPanelTemplate(intent))
        is MessagesIntent.SetDelivery -> flow(MessagesSetDelivery(intent.delivery, this))
        is MessagesIntent.SetReminder -> flow(MessagesSetReminder(intent.minutes, this))
        is MessagesIntent.UpdateTemplate -> flow(MessagesUpdateTemplate(intent.text, this))
        is MessagesIntent.InsertToken -> flow(MessagesUpdateTemplate(uiState.value.template + intent.token, this))
        is MessagesIntent.ApplyReadyTemplate -> flow(MessagesUpdateTemplate(intent.text, this))
        MessagesIntent.Save -> save()
        // A null message clears the toast after the screen has shown it.
        MessagesIntent.ClearMessage -> flow { emit(MessagesState.PartialState.ShowMessage(null)) }
    }

    /** [template] with sample values for its tokens. */
    fun render(template: String, minutes: Int = uiState.value.reminderMinutes): String =
        template
            .replace("{visitor}", "علی رضایی")
            .replace("{business}", BusinessStateHolder.selectedBusiness.value?.title.orEmpty())
            .replace("{time}", "۱۰:۳۰")
            .replace("{date}", DateTimeUtils.formatDate(System.currentTimeMillis()).toPersianDigits())
            .replace("{minutes}", minutes.toString().toPersianDigits())

    /** Every panel template as the customer would get it: filled and signed with the panel's footer. */
    fun panelPreviews(minutes: Int): Map<String, String> =
        ReminderTemplates.all.associate { it.key to PanelSmsSuffix.sign(render(it.text, minutes)) }

    /**
     * Without a selected business, this warns and stops before IsLoading(true), so no loading flag
     * is left set.
     */
    private fun load(): Flow<MessagesState.PartialState> = flow {
        val business = BusinessStateHolder.selectedBusiness.value
        if (business == null) {
            emit(MessagesState.PartialState.ShowMessage(UiMessage.warning("لطفاً ابتدا یک کسب‌وکار انتخاب کنید")))
            return@flow
        }
        emit(MessagesState.PartialState.IsLoading(true))
        // A failed entitlements call is shown but does not stop loading. Panel delivery then
        // counts as unavailable.
        val entitlements = userRepository.getEntitlements()
        if (entitlements is ApiResponse.Error) emit(MessagesState.PartialState.ShowMessage(UiMessage.error(entitlements.message)))
        val minutes = business.notificationMinutesBefore
        // The manual text is per business and not part of the business record. Save stores it with
        // PreferencesManager instead.
        val template = manualReminderText(business.id)
        // Stored delivery and template values pass through fromValue and byKey before they reach
        // state.
        emit(
            MessagesState.PartialState.SettingsLoaded(
                delivery = ReminderDelivery.fromValue(business.reminderDelivery).value,
                panelTemplate = ReminderTemplates.byKey(business.reminderTemplate).key,
                minutes = minutes,
                canUsePanelDelivery = (entitlements as? ApiResponse.Success)?.data?.hasFeature(PANEL_FEATURE) == true,
            )
        )
        // Template and previews use the local values, since state may not be reduced yet when
        // these run.
        emit(MessagesState.PartialState.ApplyTemplate(template))
        emit(MessagesState.PartialState.ApplyPreview(render(template, minutes)))
        emit(MessagesState.PartialState.SetPanelPreviews(panelPreviews(minutes)))
        emit(MessagesState.PartialState.IsLoading(false))
    }

    private fun save(): Flow<MessagesState.PartialState> = flow {
        // With no selected business this returns silently, unlike load, which warns.
        val business = BusinessStateHolder.selectedBusiness.value ?: return@flow
        val state = uiState.value
        // Only the manual text is checked for blank, even when panel delivery is selected.
        if (state.template.isBlank()) {
            emit(MessagesState.PartialState.ShowMessage(UiMessage.warning("متن پیامک یادآوری را بنویسید.")))
            return@flow
        }
        emit(MessagesState.PartialState.IsLoading(true))
        // The update carries delivery, panel template and minutes only. The manual text is stored
        // locally, and only after success.
        val result = businessRepository.updateBusiness(
            business.copy(
                reminderDelivery = state.delivery,
                reminderTemplate = state.panelTemplate,
                notificationMinutesBefore = state.reminderMinutes,
            )
        )
        // Loading is cleared before the result is handled, for success and error alike.
        emit(MessagesState.PartialState.IsLoading(false))
        when (result) {
            is ApiResponse.Success -> {
                PreferencesManager.setManualReminderTemplate(business.id, state.template)
                // The returned business replaces the selected one, so later reads of
                // selectedBusiness see the saved settings.
                BusinessStateHolder.selectBusiness(result.data)
                emit(MessagesState.PartialState.ShowMessage(UiMessage.success("تنظیمات ذخیره شد")))
            }
            is ApiResponse.Error -> emit(MessagesState.PartialState.ShowMessage(UiMessage.error(result.message)))
        }
    }

    /**
     * Each partial state changes only its own fields. SettingsLoaded leaves template, previews and
     * message untouched.
     */
    override fun reduceState(currentState: MessagesState, partialState: MessagesState.PartialState): MessagesState =
        when (partialState) {
            is MessagesState.PartialState.IsLoading -> currentState.copy(isLoading = partialState.isLoading)
            is MessagesState.PartialState.SettingsLoaded -> currentState.copy(
                delivery = partialState.delivery,
                panelTemplate = partialState.panelTemplate,
                reminderMinutes = partialState.minutes,
                canUsePanelDelivery = partialState.canUsePanelDelivery,
            )
            is MessagesState.PartialState.SetPanelTemplate -> currentState.copy(panelTemplate = partialState.key)
            is MessagesState.PartialState.ShowMessage -> currentState.copy(message = partialState.message)
            is MessagesState.PartialState.SetDelivery -> currentState.copy(delivery = partialState.delivery)
            is MessagesState.PartialState.SetReminder -> currentState.copy(reminderMinutes = partialState.minutes)
            is MessagesState.PartialState.ApplyPreview -> currentState.copy(preview = partialState.text)
            is MessagesState.PartialState.SetPanelPreviews -> currentState.copy(panelPreviews = partialState.previews)
            is MessagesState.PartialState.ApplyTemplate -> currentState.copy(template = partialState.text)
        }

    /**
     * An error text becomes an error toast through message.
     */
    override fun createErrorState(message: String): MessagesState.PartialState =
        MessagesState.PartialState.ShowMessage(UiMessage.error(message))

    private companion object {
        // Panel delivery is allowed only when the entitlements report this feature through
        // hasFeature.
        const val PANEL_FEATURE = "auto_reminder_sms"
    }
}
