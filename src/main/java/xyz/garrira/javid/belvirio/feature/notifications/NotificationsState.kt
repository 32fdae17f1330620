/*
 * Holds the notification settings screen: whether notifications are on, the reminder minutes,
 * whether the client is reminded, the delivery mode, the permission flag, and the plans offered.
 * Loading and saving each have their own flag.
 */
package xyz.garrira.javid.belvirio.feature.notifications

import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.PlanDto
import xyz.garrira.javid.belvirio.domain.model.business.DEFAULT_REMINDER_MINUTES
import xyz.garrira.javid.belvirio.domain.model.business.ReminderDelivery

/**
 * reminderMinutes is kept as the text of its field, a String that starts from
 * DEFAULT_REMINDER_MINUTES, so it can hold any text typed.
 */
data class NotificationsState(
    val isLoading: Boolean = false,
    val isSaving: Boolean = false,
    val isNotificationsEnabled: Boolean = false,
    val reminderMinutes: String = DEFAULT_REMINDER_MINUTES.toString(),
    val remindClient: Boolean = false,
    val delivery: String = ReminderDelivery.MANUAL.value,
    /** Panel (automatic) delivery needs the plan's auto_reminder_sms. */
    val canUsePanelDelivery: Boolean = false,
    val hasPermission: Boolean = false,
    /** The paid plans offered when panel delivery is locked. */
    val plans: List<PlanDto> = emptyList(),
    val message: UiMessage? = null,
) {
    sealed class PartialState {
        data class IsLoading(val isLoading: Boolean) : PartialState()
        data class IsSaving(val isSaving: Boolean) : PartialState()
        /**
         * This sets every loaded field at once, including the permission status and the plans.
         */
        data class SettingsLoaded(
            val enabled: Boolean,
            val minutes: String,
            val remindClient: Boolean,
            val delivery: String,
            val canUsePanelDelivery: Boolean,
            val hasPermission: Boolean,
            val plans: List<PlanDto>,
        ) : PartialState()
        data class NotificationsEnabledChanged(val enabled: Boolean) : PartialState()
        /**
         * It carries the raw text, with no check here.
         */
        data class ReminderMinutesChanged(val minutes: String) : PartialState()
        data class RemindClientChanged(val enabled: Boolean) : PartialState()
        data class ShowMessage(val message: UiMessage) : PartialState()
        data class DeliveryChanged(val delivery: String) : PartialState()
        data object ClearMessage : PartialState()
        /**
         * This updates the permission flag on its own, apart from SettingsLoaded.
         */
        data class PermissionStatusChanged(val hasPermission: Boolean) : PartialState()
    }
}
