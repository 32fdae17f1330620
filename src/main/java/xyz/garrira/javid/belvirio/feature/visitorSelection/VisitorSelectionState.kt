/*
 * Holds what the visitor-selection screen shows. It changes only through PartialState values that
 * the view model's reduceState applies one at a time, and a message stays set until ClearMessage
 * nulls it.
 */
package xyz.garrira.javid.belvirio.feature.visitorSelection

import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.domain.model.visitor.Visitor

/**
 * Starting at page 1 with canLoadMore true means a LoadMore sent before any load asks for page 2.
 */
data class VisitorSelectionState(
    val isLoading: Boolean = false,
    val visitors: List<Visitor> = emptyList(),
    val searchQuery: String = "",
    val message: UiMessage? = null,
    val currentPage: Int = 1,
    val canLoadMore: Boolean = true,
) {
    sealed class PartialState {
        data class IsLoading(val isLoading: Boolean) : PartialState()

        /** Page 1 replaces the list; a later page is appended. */
        data class LoadVisitors(val visitors: List<Visitor>, val page: Int, val canLoadMore: Boolean) : PartialState()
        data class UpdateSearchQuery(val query: String) : PartialState()
        data class ShowMessage(val message: UiMessage) : PartialState()
        data object ClearMessage : PartialState()
    }
}
