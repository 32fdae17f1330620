/*
 * Wraps a snackbar host and one message as a suspending function value, so a caller can run it
 * later to show that message.
 */
package xyz.garrira.javid.belvirio.feature.notifications

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.core.ui.components.showToasty

/**
 * Both fields are fixed when the object is built, so every call shows the same message on the same
 * host.
 */
internal class NotificationsShowToast(
    private val snackbarHostState: SnackbarHostState,
    private val message: UiMessage,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snackbarHostState.showToasty(message)
    }
}
