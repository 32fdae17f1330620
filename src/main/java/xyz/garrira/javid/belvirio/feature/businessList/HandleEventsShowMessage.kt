/*
 * Suspend handler that shows a ShowMessage event's text in the given snackbar host.
 */
package xyz.garrira.javid.belvirio.feature.businessList

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import kotlinx.coroutines.CoroutineScope

// Shows the event's message with a retry action and retries when the action is tapped.
internal class HandleEventsShowMessage(
    private val snackbarHostState: SnackbarHostState,
    private val event: BusinessListEvent,
    private val onRetry: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // showSnackbar suspends until the snackbar is dismissed, times out or its action is
        // tapped; the cast throws for non-ShowMessage events.
        val result = snackbarHostState.showSnackbar(
            message = (event as BusinessListEvent.ShowMessage).message,
            actionLabel = "\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f",
            withDismissAction = false,
            duration = SnackbarDuration.Long
        )
        // Dismissal or timeout skips onRetry.
        if (result == SnackbarResult.ActionPerformed) onRetry()
    }
}
