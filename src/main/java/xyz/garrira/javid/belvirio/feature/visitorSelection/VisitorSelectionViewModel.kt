/*
 * Turns each intent into a flow of PartialState values for reduceState, and sends navigation
 * intents out as events instead. Every load goes through loadPage, which reads the selected
 * business and the stored search query only when its flow runs, so a query must be in state before
 * its search loads.
 */
package xyz.garrira.javid.belvirio.feature.visitorSelection

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import xyz.garrira.javid.belvirio.core.state.BusinessStateHolder
import xyz.garrira.javid.belvirio.core.ui.BaseViewModel
import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.domain.usecase.visitor.DeleteVisitorUseCase
import xyz.garrira.javid.belvirio.domain.usecase.visitor.GetVisitorsUseCase
import xyz.garrira.javid.belvirio.feature.visitorSelection.VisitorSelectionState.PartialState

/** The selected business's visitors: searched as the user types (after a pause), a page at a time. */
class VisitorSelectionViewModel(
    private val getVisitorsUseCase: GetVisitorsUseCase,
    private val deleteVisitorUseCase: DeleteVisitorUseCase,
) : BaseViewModel<VisitorSelectionState, PartialState, VisitorSelectionEvent, VisitorSelectionIntent>(VisitorSelectionState()) {

    override fun handleIntent(intent: VisitorSelectionIntent): Flow<PartialState> = when (intent) {
        VisitorSelectionIntent.LoadVisitors -> loadPage(1)
        VisitorSelectionIntent.LoadMore -> flow {
            // Checked when the flow runs, not when the intent arrives: while a load is running, or
            // after a page reported no more, it emits nothing; with currentPage 3 it loads page 4.
            val state = uiState.value
            if (state.canLoadMore && !state.isLoading) emitAll(loadPage(state.currentPage + 1))
        }
        is VisitorSelectionIntent.SearchVisitors -> flow {
            // The query is stored before the pause so that loadPage searches it; if another search
            // stores different text during the delay, this one loads nothing, and every search
            // restarts at page 1.
            emit(PartialState.UpdateSearchQuery(intent.query))
            delay(SEARCH_DELAY_MS)
            // Only the last query typed is searched.
            if (uiState.value.searchQuery == intent.query) emitAll(loadPage(1))
        }
        is VisitorSelectionIntent.SelectVisitor ->
            flow { emitAll(sendEvent(VisitorSelectionEvent.NavigateToCreateAppointment(intent.visitorId))) }
        is VisitorSelectionIntent.EditVisitor ->
            flow { emitAll(sendEvent(VisitorSelectionEvent.NavigateToEditVisitor(intent.visitorId))) }
        VisitorSelectionIntent.CreateNewVisitor -> flow { emitAll(sendEvent(VisitorSelectionEvent.NavigateToCreateVisitor)) }
        VisitorSelectionIntent.BackPress -> flow { emitAll(sendEvent(VisitorSelectionEvent.NavigateBack)) }
        is VisitorSelectionIntent.DeleteVisitor -> flow {
            // Whether the delete succeeds or throws, its message comes first, then page 1 is
            // reloaded with the current query.
            try {
                deleteVisitorUseCase(intent.visitorId)
                emit(PartialState.ShowMessage(UiMessage.success("مراجع بایگانی شد")))
            } catch (e: Exception) {
                emit(PartialState.ShowMessage(UiMessage.error(e.message ?: "خطا در بایگانی مراجع")))
            }
            emitAll(loadPage(1))
        }
        VisitorSelectionIntent.ClearMessage -> flowOf(PartialState.ClearMessage)
    }

    private fun loadPage(page: Int): Flow<PartialState> = flow {
        val business = BusinessStateHolder.selectedBusiness.value
        // Without a selected business only a warning is emitted, so isLoading stays as it was and
        // the list keeps its old contents.
        if (business == null) {
            emit(PartialState.ShowMessage(UiMessage.warning("لطفاً ابتدا یک کسب‌وکار انتخاب کنید")))
            return@flow
        }
        emit(PartialState.IsLoading(true))
        try {
            // The query is read from state here, not passed in, so a later page uses whatever
            // query is stored at that moment.
            val result = getVisitorsUseCase(business.id, page, PAGE_SIZE, uiState.value.searchQuery)
            emit(PartialState.LoadVisitors(result.visitors, page, result.hasMore))
        } catch (e: Exception) {
            // Success needs no IsLoading(false), because reduceState clears it with LoadVisitors;
            // a failure must reset it here, or LoadMore would stay blocked by its isLoading check.
            emit(PartialState.IsLoading(false))
            emit(PartialState.ShowMessage(UiMessage.error(e.message ?: "خطا در بارگذاری فهرست مشتریان")))
        }
    }

    /**
     * Appending keeps the first copy of each id, so a list [1,2,3] plus page 2 of [3,4] becomes
     * [1,2,3,4]; currentPage takes the loaded page even when that page brought no visitors.
     */
    override fun reduceState(currentState: VisitorSelectionState, partialState: PartialState): VisitorSelectionState =
        when (partialState) {
            is PartialState.IsLoading -> currentState.copy(isLoading = partialState.isLoading)
            is PartialState.LoadVisitors -> currentState.copy(
                isLoading = false,
                visitors = if (partialState.page == 1) partialState.visitors
                else (currentState.visitors + partialState.visitors).distinctBy { it.id },
                currentPage = partialState.page,
                canLoadMore = partialState.canLoadMore,
            )
            is PartialState.UpdateSearchQuery -> currentState.copy(searchQuery = partialState.query)
            is PartialState.ShowMessage -> currentState.copy(message = partialState.message)
            PartialState.ClearMessage -> currentState.copy(message = null)
        }

    override fun createErrorState(message: String): PartialState = PartialState.ShowMessage(UiMessage.error(message))

    private companion object {
        // Rows requested per page; whether more exist comes from the use case's hasMore, not from
        // comparing a page's size with this.
        const val PAGE_SIZE = 50
        const val SEARCH_DELAY_MS = 500L
    }
}
