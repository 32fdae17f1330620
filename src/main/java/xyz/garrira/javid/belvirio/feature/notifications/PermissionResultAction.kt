/*
 * Turns a permission result into two partial states: the recorded permission status and the
 * notifications-enabled flag, both following isGranted. On denial it also sends a warning toast
 * through the view model as a one-off event rather than as state.
 */
package xyz.garrira.javid.belvirio.feature.notifications

import kotlinx.coroutines.flow.FlowCollector
import xyz.garrira.javid.belvirio.core.ui.components.UiMessage

/** Applies the permission result and warns the user when it was denied. */
internal class PermissionResultAction(
    private val intent: NotificationsIntent,
    private val viewModel: NotificationsViewModel,
) : suspend (FlowCollector<NotificationsState.PartialState>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<NotificationsState.PartialState>) {
        // The cast throws ClassCastException for any other intent type, so this action must only
        // be built for PermissionResult.
        val result = intent as NotificationsIntent.PermissionResult

        // Status is emitted before the enabled flag, so a collector sees the permission change
        // first.
        collector.emit(NotificationsState.PartialState.PermissionStatusChanged(result.isGranted))
        if (result.isGranted) {
            collector.emit(NotificationsState.PartialState.NotificationsEnabledChanged(true))
        } else {
            collector.emit(NotificationsState.PartialState.NotificationsEnabledChanged(false))
            viewModel.sendEvent(NotificationsEvent.ShowToast(UiMessage.warning("\u0627\u062c\u0627\u0632\u0647 \u0627\u0631\u0633\u0627\u0644 \u0627\u0639\u0644\u0627\u0646 \u062f\u0627\u062f\u0647 \u0646\u0634\u062f. \u0628\u0631\u0627\u06cc \u0641\u0639\u0627\u0644\u200c\u0633\u0627\u0632\u06cc\u060c \u062f\u0633\u062a\u0631\u0633\u06cc \u0627\u0639\u0644\u0627\u0646 \u0627\u06cc\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u0627\u0632 \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0645\u0631\u0648\u0631\u06af\u0631 \u06cc\u0627 \u0633\u06cc\u0633\u062a\u0645 \u062e\u0648\u062f \u0641\u0639\u0627\u0644 \u06a9\u0646\u06cc\u062f.")))
        }
    }
}
