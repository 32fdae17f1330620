/*
 * Handles the notifications switch: turning it off is applied at once, while turning it on depends
 * on the scheduler's permission check.
 */
package xyz.garrira.javid.belvirio.feature.notifications

import kotlinx.coroutines.flow.FlowCollector

/** Enables notifications when permission is granted, otherwise asks for it. */
internal class ToggleNotificationsAction(
    private val intent: NotificationsIntent,
    private val viewModel: NotificationsViewModel,
) : suspend (FlowCollector<NotificationsState.PartialState>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<NotificationsState.PartialState>) {
        val toggle = intent as NotificationsIntent.ToggleNotifications

        if (!toggle.enabled) {
            collector.emit(NotificationsState.PartialState.NotificationsEnabledChanged(false))
            return
        }

        // Without permission no state is emitted here and the switch stays as it was;
        // PermissionResultAction sets the flag once a result is handled.
        if (viewModel.notificationScheduler.hasPermission()) {
            collector.emit(NotificationsState.PartialState.NotificationsEnabledChanged(true))
        } else {
            viewModel.sendEvent(NotificationsEvent.RequestPermission)
        }
    }
}
