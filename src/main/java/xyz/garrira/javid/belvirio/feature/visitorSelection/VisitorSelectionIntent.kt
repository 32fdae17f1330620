/*
 * Names each action that VisitorSelectionViewModel.handleIntent branches on; the query and the
 * visitor ids pass unchanged into the stored search, a navigation event or the delete use case.
 */
package xyz.garrira.javid.belvirio.feature.visitorSelection

sealed interface VisitorSelectionIntent {
    data object LoadVisitors : VisitorSelectionIntent
    data object LoadMore : VisitorSelectionIntent
    data class SearchVisitors(val query: String) : VisitorSelectionIntent
    data class SelectVisitor(val visitorId: Long) : VisitorSelectionIntent
    data class EditVisitor(val visitorId: Long) : VisitorSelectionIntent
    data class DeleteVisitor(val visitorId: Long) : VisitorSelectionIntent
    data object CreateNewVisitor : VisitorSelectionIntent
    data object BackPress : VisitorSelectionIntent
    data object ClearMessage : VisitorSelectionIntent
}
