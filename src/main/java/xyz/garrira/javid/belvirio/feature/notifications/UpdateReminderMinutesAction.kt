/*
 * Emits the minutes text as a ReminderMinutesChanged state, keeping it as a string rather than
 * parsing a number.
 */
package xyz.garrira.javid.belvirio.feature.notifications

import kotlinx.coroutines.flow.FlowCollector

/** Accepts the reminder minutes only when they consist of digits. */
internal class UpdateReminderMinutesAction(
    private val intent: NotificationsIntent,
) : suspend (FlowCollector<NotificationsState.PartialState>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<NotificationsState.PartialState>) {
        val update =
                intent as NotificationsIntent.UpdateReminderMinutes
        // all is true for an empty string, so a cleared field is accepted; "15" passes, while "1a"
        // or "-5" emits nothing.
        if (update.minutes.all { it.isDigit() }) {
            collector.emit(
                    NotificationsState.PartialState.ReminderMinutesChanged(
                            update.minutes
                    )
            )
        }
    }
}
