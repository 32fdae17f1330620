/*
 * Holds the create/edit visitor screen's state. It also holds the partial states that
 * CreateVisitorViewModel.reduceState applies one at a time; each one changes only the fields its
 * reducer branch copies.
 */
package xyz.garrira.javid.belvirio.feature.createVisitor

import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.domain.model.visitor.Visitor

data class CreateVisitorState(
    val isLoading: Boolean = false,
    val message: UiMessage? = null,
    val loadedVisitor: Visitor? = null,
    val visitorCreated: Boolean = false,
) {
    /**
     * VisitorCreated only sets visitorCreated to true, and no partial state here sets it back to
     * false.
     */
    sealed class PartialState {
        data class IsLoading(val isLoading: Boolean) : PartialState()
        data class ShowMessage(val message: UiMessage) : PartialState()
        data object ClearMessage : PartialState()
        data class VisitorLoaded(val visitor: Visitor) : PartialState()
        data object VisitorCreated : PartialState()
    }
}
