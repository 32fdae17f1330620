package xyz.garrira.javid.belvirio.core.permissions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import xyz.garrira.javid.belvirio.core.prefs.PreferencesManager

/**
 * Asks for the notification permission. The desktop stand-in grants it: the flag is kept in [PreferencesManager].
 */
class NotificationPermissionLauncher(private val onResult: (granted: Boolean) -> Unit) {

    fun launch() {
        PreferencesManager.setNotificationPermissionGranted(true)
        onResult(true)
    }
}

/** Whether the user refused the permission for good; the desktop never refuses. */
@Composable
fun rememberNotificationPermissionDenied(): Boolean = false

@Composable
fun rememberNotificationPermissionLauncher(onResult: (granted: Boolean) -> Unit): NotificationPermissionLauncher {
    val currentOnResult by rememberUpdatedState(onResult)
    return remember { NotificationPermissionLauncher { granted -> currentOnResult(granted) } }
}
