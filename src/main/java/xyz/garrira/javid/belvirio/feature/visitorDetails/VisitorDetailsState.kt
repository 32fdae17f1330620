/*
 * Holds the visitor details screen state: a loading flag, the visitor (null until loaded), their
 * appointments and messages, and an optional UI message. Each PartialState case carries one kind
 * of update to those fields.
 */
package xyz.garrira.javid.belvirio.feature.visitorDetails

import xyz.garrira.javid.belvirio.core.ui.components.ToastyType
import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.domain.model.appointment.AppointmentWithDetails
import xyz.garrira.javid.belvirio.domain.model.message.Message
import xyz.garrira.javid.belvirio.domain.model.visitor.Visitor

data class VisitorDetailsState(
    val isLoading: Boolean = false,
    val visitor: Visitor? = null,
    val appointments: List<AppointmentWithDetails> = emptyList(),
    val messages: List<Message> = emptyList(),
    val message: UiMessage? = null,
) {
    sealed class PartialState {
        data class IsLoading(val isLoading: Boolean) : PartialState()

        data class DetailsLoaded(
            val visitor: Visitor,
            val appointments: List<AppointmentWithDetails>,
            val messages: List<Message>,
        ) : PartialState()

        /**
         * The toast type defaults to Error, so non-error notices must pass their type explicitly.
         */
        data class ShowMessage(
            val message: String,
            val type: ToastyType = ToastyType.Error
        ) : PartialState()

        data object ClearMessage : PartialState()
    }
}
