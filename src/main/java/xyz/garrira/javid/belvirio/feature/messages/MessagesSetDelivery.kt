/*
 * Emits either a warning or a delivery change for the chosen delivery value, never both. It
 * decides by reading the view model's current UI state.
 */
package xyz.garrira.javid.belvirio.feature.messages

import kotlinx.coroutines.flow.FlowCollector
import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.domain.model.business.ReminderDelivery

internal class MessagesSetDelivery(private val delivery: String, private val viewModel: MessagesViewModel) :
    suspend (FlowCollector<MessagesState.PartialState>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<MessagesState.PartialState>) {
        // Only the panel delivery is gated. Any other value, or panel when canUsePanelDelivery is
        // true, goes on to SetDelivery.
        if (delivery == ReminderDelivery.PANEL.value && !viewModel.uiState.value.canUsePanelDelivery) {
            collector.emit(MessagesState.PartialState.ShowMessage(UiMessage.warning("\u0627\u0631\u0633\u0627\u0644 \u062e\u0648\u062f\u06a9\u0627\u0631 \u06cc\u0627\u062f\u0622\u0648\u0631\u06cc \u062f\u0631 \u067e\u0644\u0646 \u0641\u0639\u0644\u06cc \u0634\u0645\u0627 \u0646\u06cc\u0633\u062a.")))
            // Returning here emits nothing that changes the delivery, so the stored delivery stays
            // as it was.
            return
        }
        collector.emit(MessagesState.PartialState.SetDelivery(delivery))
    }
}
