package xyz.garrira.javid.belvirio.feature.notifications

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.core.notifications.NotificationScheduler
import xyz.garrira.javid.belvirio.core.state.BusinessStateHolder
import xyz.garrira.javid.belvirio.core.ui.BaseViewModel
import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.domain.BusinessRepository
import xyz.garrira.javid.belvirio.domain.UserRepository
import xyz.garrira.javid.belvirio.domain.model.business.DEFAULT_REMINDER_MINUTES
import xyz.garrira.javid.belvirio.domain.usecase.user.PurchaseOutcome
import xyz.garrira.javid.belvirio.domain.usecase.user.PurchaseUseCase

/**
 * The selected business's notification and reminder settings: the owner's notifications (they need the
 * device's permission), the reminder lead time, the customers' SMS reminders and how they are delivered.
 */
class NotificationsViewModel(
    val notificationScheduler: NotificationScheduler,
    private val businessRepository: BusinessRepository,
    private val userRepository: UserRepository,
    private val purchaseUseCase: PurchaseUseCase,
) : BaseViewModel<NotificationsState, NotificationsState.PartialState, NotificationsEvent, NotificationsIntent>(
    initialState = NotificationsState()
) {

    /**
     * Each intent becomes a flow of partial states, and reduceState folds each one into the
     * current state.
     */
    override fun handleIntent(intent: NotificationsIntent): Flow<NotificationsState.PartialState> = when (intent) {
        NotificationsIntent.LoadSettings -> load()
        is NotificationsIntent.ToggleNotifications -> flow(ToggleNotificationsAction(intent, this))
        is NotificationsIntent.UpdateReminderMinutes -> flow(UpdateReminderMinutesAction(intent))
        is NotificationsIntent.ToggleRemindClient -> flow(ToggleRemindClientAction(intent))
        is NotificationsIntent.SetDelivery -> flow(SetDeliveryAction(intent, this))
        NotificationsIntent.SaveSettings -> save()
        NotificationsIntent.ClearMessage -> flow(ClearMessageAction())
        is NotificationsIntent.UpgradePlan -> upgrade(intent.planId)
        is NotificationsIntent.PermissionResult -> flow(PermissionResultAction(intent, this))
    }

    /**
     * Without a selected business, only a warning is emitted. isLoading is never set, and every
     * field keeps its current value.
     */
    private fun load(): Flow<NotificationsState.PartialState> = flow {
        val business = BusinessStateHolder.selectedBusiness.value
        if (business == null) {
            emit(NotificationsState.PartialState.ShowMessage(UiMessage.warning("لطفاً ابتدا یک کسب‌وکار انتخاب کنید")))
            return@flow
        }
        emit(NotificationsState.PartialState.IsLoading(true))
        // An entitlements error is shown, but loading goes on. Panel delivery then counts as
        // unavailable.
        val entitlements = userRepository.getEntitlements()
        if (entitlements is ApiResponse.Error) emit(NotificationsState.PartialState.ShowMessage(UiMessage.error(entitlements.message)))
        // A failed plans request gives an empty list, which hides the upgrade buttons. Free and
        // inactive plans are never offered.
        val plans = (userRepository.getPlans() as? ApiResponse.Success)?.data.orEmpty().filter { it.price > 0 && it.isActive }
        val hasPermission = notificationScheduler.hasPermission()
        // Shown as enabled only when the business has notifications on and the device grants
        // permission. A revoked permission therefore shows as off.
        emit(
            NotificationsState.PartialState.SettingsLoaded(
                enabled = business.hasNotification && hasPermission,
                minutes = business.notificationMinutesBefore.toString(),
                remindClient = business.enableReminderSms,
                delivery = business.reminderDelivery,
                canUsePanelDelivery = (entitlements as? ApiResponse.Success)?.data?.hasFeature(PANEL_FEATURE) == true,
                hasPermission = hasPermission,
                plans = plans,
            )
        )
        emit(NotificationsState.PartialState.IsLoading(false))
    }

    /**
     * Does nothing without a selected business. The values saved are read from uiState when the
     * flow starts.
     */
    private fun save(): Flow<NotificationsState.PartialState> = flow {
        val business = BusinessStateHolder.selectedBusiness.value ?: return@flow
        val state = uiState.value
        emit(NotificationsState.PartialState.IsSaving(true))
        // Minutes fall back to DEFAULT_REMINDER_MINUTES when the text is empty or not positive.
        // For example, "" or "0" saves the default, and "15" saves 15.
        val result = businessRepository.updateBusiness(
            business.copy(
                hasNotification = state.isNotificationsEnabled,
                notificationMinutesBefore = state.reminderMinutes.toIntOrNull()?.takeIf { it > 0 } ?: DEFAULT_REMINDER_MINUTES,
                enableReminderSms = state.remindClient,
                reminderDelivery = state.delivery,
            )
        )
        // The saving flag is cleared before the result is handled, so it resets on both success
        // and error.
        emit(NotificationsState.PartialState.IsSaving(false))
        when (result) {
            is ApiResponse.Success -> {
                // Updates the shared selected business so other screens and a later load see the
                // saved values.
                BusinessStateHolder.selectBusiness(result.data)
                // Replaces the field text with the stored value. For example, "0" turns into the
                // default that was actually saved.
                emit(NotificationsState.PartialState.ReminderMinutesChanged(result.data.notificationMinutesBefore.toString()))
                sendEvent(NotificationsEvent.ShowSavedConfirmation)
            }
            is ApiResponse.Error -> emit(NotificationsState.PartialState.ShowMessage(UiMessage.error(result.message)))
        }
    }

    /**
     * A redirect opens the payment URL. A completed purchase reloads settings to pick up new
     * entitlements. Cancelling changes nothing.
     */
    private fun upgrade(planId: Int): Flow<NotificationsState.PartialState> = flow {
        when (val outcome = purchaseUseCase.plan(planId)) {
            is PurchaseOutcome.Redirect -> sendEvent(NotificationsEvent.OpenUrl(outcome.url))
            is PurchaseOutcome.Completed -> {
                sendEvent(NotificationsEvent.ShowToast(UiMessage.success(outcome.message)))
                // The reload re-checks the entitlements, so panel delivery unlocks without leaving
                // the screen.
                emitAll(load())
            }
            is PurchaseOutcome.Failed -> sendEvent(NotificationsEvent.ShowToast(UiMessage.error(outcome.message)))
            PurchaseOutcome.Cancelled -> Unit
        }
    }

    override fun reduceState(
        currentState: NotificationsState,
        partialState: NotificationsState.PartialState,
    ): NotificationsState = when (partialState) {
        is NotificationsState.PartialState.IsLoading -> currentState.copy(isLoading = partialState.isLoading)
        is NotificationsState.PartialState.IsSaving -> currentState.copy(isSaving = partialState.isSaving)
        is NotificationsState.PartialState.SettingsLoaded -> currentState.copy(
            isNotificationsEnabled = partialState.enabled,
            reminderMinutes = partialState.minutes,
            remindClient = partialState.remindClient,
            delivery = partialState.delivery,
            canUsePanelDelivery = partialState.canUsePanelDelivery,
            hasPermission = partialState.hasPermission,
            plans = partialState.plans,
        )
        is NotificationsState.PartialState.NotificationsEnabledChanged ->
            currentState.copy(isNotificationsEnabled = partialState.enabled)
        is NotificationsState.PartialState.ReminderMinutesChanged -> currentState.copy(reminderMinutes = partialState.minutes)
        is NotificationsState.PartialState.RemindClientChanged -> currentState.copy(remindClient = partialState.enabled)
        is NotificationsState.PartialState.ShowMessage -> currentState.copy(message = partialState.message)
        is NotificationsState.PartialState.DeliveryChanged -> currentState.copy(delivery = partialState.delivery)
        NotificationsState.PartialState.ClearMessage -> currentState.copy(message = null)
        is NotificationsState.PartialState.PermissionStatusChanged -> currentState.copy(hasPermission = partialState.hasPermission)
    }

    /**
     * Any error raised while handling an intent becomes an error message in state.
     */
    override fun createErrorState(message: String): NotificationsState.PartialState =
        NotificationsState.PartialState.ShowMessage(UiMessage.error(message))

    private companion object {
        // Entitlement feature key whose presence unlocks panel delivery.
        const val PANEL_FEATURE = "auto_reminder_sms"
    }
}
