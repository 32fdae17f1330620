/*
 * Drives the business list. On creation it launches a first-page fetch and starts following the
 * businesses stored by the repository, passing each emission through BusinessesCollector into the
 * intent's flow. Refresh and LoadNextPage call the fetch use case with a page number and
 * PAGE_SIZE, and track currentPage, hasNextPage and the loading and paging flags in state. A null
 * page counts as failure. Clicks and logout produce no state, only navigation events. Delete
 * removes a business on the server, fetches the current page again, and clears the stored default
 * or selected business if it was the deleted one.
 */
package xyz.garrira.javid.belvirio.feature.businessList

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.core.prefs.PreferencesManager
import xyz.garrira.javid.belvirio.core.state.BusinessStateHolder
import xyz.garrira.javid.belvirio.core.ui.BaseViewModel
import xyz.garrira.javid.belvirio.domain.BusinessRepository
import xyz.garrira.javid.belvirio.domain.usecase.business.FetchBusinessesUseCase
import xyz.garrira.javid.belvirio.domain.usecase.user.LogoutUseCase

/**
 * The owner's businesses: fetched from the server a page at a time into the local store, shown from the store.
 */
class BusinessListViewModel(
    val fetchBusinessesUseCase: FetchBusinessesUseCase,
    private val businessRepository: BusinessRepository,
    private val logoutUseCase: LogoutUseCase,
) : BaseViewModel<BusinessListState, BusinessListState.PartialState, BusinessListEvent, BusinessListIntent>(
    initialState = BusinessListState()
) {

    init {
        observeData()
    }

    private fun observeData() {
        viewModelScope.launch(block = BusinessListFetchFirstPage(this))
        // Sent as an intent, so observing runs through the same handleIntent path as user actions,
        // while the fetch above runs separately in viewModelScope.
        sendIntent(BusinessListIntent.ObserveBusinesses)
    }

    override fun handleIntent(intent: BusinessListIntent): Flow<BusinessListState.PartialState> {
        return when (intent) {
            BusinessListIntent.ObserveBusinesses -> flow {
                businessRepository.observeBusinesses().collect(BusinessesCollector(this))
            }
            is BusinessListIntent.OnBusinessClick ->
                flow(BusinessListEmitNothing())
                    .onStart { sendEvent(BusinessListEvent.NavigateToMain(intent.business)) }
            is BusinessListIntent.OnEditBusinessClick ->
                flow(BusinessListEmitNothing())
                    .onStart { sendEvent(BusinessListEvent.NavigateToEditBusiness(intent.businessId)) }
            BusinessListIntent.OnCreateBusinessClick ->
                flow(BusinessListEmitNothing())
                    .onStart { sendEvent(BusinessListEvent.NavigateToCreateBusiness) }
            BusinessListIntent.Refresh -> refresh()
            BusinessListIntent.LoadNextPage -> loadNextPage()
            is BusinessListIntent.DeleteBusiness -> delete(intent.businessId)
            // logoutUseCase is called before the navigation event is sent; this branch emits no
            // state.
            BusinessListIntent.Logout -> flow {
                logoutUseCase()
                sendEvent(BusinessListEvent.NavigateToLogin)
            }
        }
    }

    private fun refresh(): Flow<BusinessListState.PartialState> = flow {
        emit(BusinessListState.PartialState.IsLoading(true))
        val page = fetchBusinessesUseCase(1, PAGE_SIZE)
        emit(BusinessListState.PartialState.HasNextPage(page?.hasNext == true))
        emit(BusinessListState.PartialState.IsLoading(false))
        // A null page means the fetch failed: hasNextPage has already become false and currentPage
        // stays as it was, so paging stops and only a message event is sent.
        if (page != null) {
            emit(BusinessListState.PartialState.PageIncremented(1))
        } else {
            sendEvent(BusinessListEvent.ShowMessage(FETCH_FAILED))
        }
    }

    private fun loadNextPage(): Flow<BusinessListState.PartialState> = flow {
        val state = uiState.value
        // One page at a time; a full last page means there may be more, unless the server said there is none.
        if (state.isLoading || state.isPaginating || !state.hasNextPage || state.businesses.size < state.currentPage * PAGE_SIZE) {
            return@flow
        }
        emit(BusinessListState.PartialState.IsPaginating(true))
        // Uses the state read at the start, so the page number is fixed for this call.
        val page = fetchBusinessesUseCase(state.currentPage + 1, PAGE_SIZE)
        if (page != null) {
            // currentPage advances only on success, so a failed page is not counted.
            emit(BusinessListState.PartialState.PageIncremented(state.currentPage + 1))
        }
        // A failed page stops the paging until a refresh.
        emit(BusinessListState.PartialState.HasNextPage(page?.hasNext == true))
        emit(BusinessListState.PartialState.IsPaginating(false))
    }

    private fun delete(businessId: Long): Flow<BusinessListState.PartialState> = flow {
        emit(BusinessListState.PartialState.IsLoading(true))
        val result = businessRepository.deleteBusiness(businessId)
        // The later businesses moved up a place: the last page loaded is fetched again for the one that moved into
        // it, so a full list still means there may be more, and paging goes on.
        if (result is ApiResponse.Success) {
            // Runs only after a successful delete and while loading is on; if this fetch returns
            // null, hasNextPage keeps its old value.
            fetchBusinessesUseCase(uiState.value.currentPage, PAGE_SIZE)
                ?.let { emit(BusinessListState.PartialState.HasNextPage(it.hasNext)) }
        }
        emit(BusinessListState.PartialState.IsLoading(false))
        // Follow-up effects come only after loading has been switched off.
        when (result) {
            is ApiResponse.Success -> {
                // Clears the stored default and the current selection only when they point at the
                // deleted id; choices of other businesses stay as they are.
                if (PreferencesManager.defaultBusinessId.value == businessId) PreferencesManager.setDefaultBusinessId(null)
                if (BusinessStateHolder.selectedBusiness.value?.id == businessId) BusinessStateHolder.clearBusiness()
            }
            is ApiResponse.Error -> sendEvent(BusinessListEvent.ShowMessage(result.message))
        }
    }

    override fun reduceState(
        currentState: BusinessListState,
        partialState: BusinessListState.PartialState,
    ): BusinessListState = when (partialState) {
        is BusinessListState.PartialState.IsLoading -> currentState.copy(isLoading = partialState.isLoading)
        is BusinessListState.PartialState.IsPaginating -> currentState.copy(isPaginating = partialState.isPaginating)
        is BusinessListState.PartialState.PageIncremented -> currentState.copy(currentPage = partialState.newPage)
        is BusinessListState.PartialState.HasNextPage -> currentState.copy(hasNextPage = partialState.hasNext)
        is BusinessListState.PartialState.LoadBusinesses -> currentState.copy(businesses = partialState.businesses)
        is BusinessListState.PartialState.ShowMessage -> currentState.copy(message = partialState.message)
    }

    override fun createErrorState(message: String): BusinessListState.PartialState =
        BusinessListState.PartialState.ShowMessage(message)

    internal companion object {
        // Sets the size of each request and, in loadNextPage, how many businesses a full run of
        // pages must hold.
        const val PAGE_SIZE = 20
        // Sent as a ShowMessage event when a refresh returns no page.
        const val FETCH_FAILED = "دریافت فهرست کسب‌وکارها ممکن نشد"
    }
}
