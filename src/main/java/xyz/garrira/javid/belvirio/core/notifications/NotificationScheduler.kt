package xyz.garrira.javid.belvirio.core.notifications

import xyz.garrira.javid.belvirio.core.prefs.PreferencesManager

/**
 * The device's notification service. On the desktop the permission is the flag kept in [PreferencesManager].
 */
class NotificationScheduler {

    suspend fun hasPermission(): Boolean = PreferencesManager.notificationPermissionGranted.value
}
