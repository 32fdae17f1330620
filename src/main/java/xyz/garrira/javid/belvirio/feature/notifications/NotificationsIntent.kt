/*
 * Lists the actions the notifications screen receives as a sealed hierarchy, so handlers can match
 * every case.
 */
package xyz.garrira.javid.belvirio.feature.notifications

sealed class NotificationsIntent {
    object LoadSettings : NotificationsIntent()
    data class ToggleNotifications(val enabled: Boolean) : NotificationsIntent()
    /**
     * Minutes arrive as raw text and are not parsed here.
     */
    data class UpdateReminderMinutes(val minutes: String) : NotificationsIntent()
    data class ToggleRemindClient(val enabled: Boolean) : NotificationsIntent()
    /**
     * Delivery is a free string, so this type accepts any value.
     */
    data class SetDelivery(val delivery: String) : NotificationsIntent()
    object SaveSettings : NotificationsIntent()
    object ClearMessage : NotificationsIntent()
    data class UpgradePlan(val planId: Int) : NotificationsIntent()

    /** Whether notification permission was granted. */
    data class PermissionResult(val isGranted: Boolean) : NotificationsIntent()
}
