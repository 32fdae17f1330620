/*
 * Checks a delivery choice against the current UI state before emitting it. It reads
 * canUsePanelDelivery from the view model's uiState at the moment of invocation. It then emits
 * either a warning message partial state or a DeliveryChanged carrying the chosen value.
 */
package xyz.garrira.javid.belvirio.feature.notifications

import kotlinx.coroutines.flow.FlowCollector
import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.domain.model.business.ReminderDelivery

/** Changes the delivery, rejecting panel delivery when the plan does not allow it. */
internal class SetDeliveryAction(
    private val intent: NotificationsIntent,
    private val viewModel: NotificationsViewModel,
) : suspend (FlowCollector<NotificationsState.PartialState>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<NotificationsState.PartialState>) {
        val selectedDelivery =
                (intent as NotificationsIntent.SetDelivery).delivery
        // Delivery is compared by its raw value, so only the PANEL choice is gated and any other
        // value passes through unchecked.
        if (selectedDelivery == ReminderDelivery.PANEL.value &&
                        !viewModel.uiState.value.canUsePanelDelivery
        ) {
            collector.emit(
                    NotificationsState.PartialState.ShowMessage(
                            UiMessage.warning(
                                    "\u0627\u0631\u0633\u0627\u0644 \u062e\u0648\u062f\u06a9\u0627\u0631 \u06cc\u0627\u062f\u0622\u0648\u0631\u06cc \u062f\u0631 \u067e\u0644\u0646 \u0641\u0639\u0644\u06cc \u0634\u0645\u0627 \u0646\u06cc\u0633\u062a"
                            )
                    )
            )
            // Returning here means no DeliveryChanged is emitted for a rejected choice.
            return
        }

        collector.emit(
                NotificationsState.PartialState.DeliveryChanged(
                        selectedDelivery
                )
        )
    }
}
