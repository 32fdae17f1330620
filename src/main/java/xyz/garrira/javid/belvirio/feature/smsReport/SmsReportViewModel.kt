/*
 * Drives the message report for the selected business. Each filter intent first emits its setter
 * and then a first-page reload, while LoadMore asks for the next page only when more exists.
 * loadForChannel picks the SMS or push loader from the current channel. The load functions read
 * the business id from BusinessStateHolder and the page and search from uiState, call
 * BusinessRepository, and turn each ApiResponse into PartialState values that reduceState folds
 * into SmsReportState.
 */
package xyz.garrira.javid.belvirio.feature.smsReport

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.core.state.BusinessStateHolder
import xyz.garrira.javid.belvirio.core.ui.BaseViewModel
import xyz.garrira.javid.belvirio.core.utils.toEnglishDigits
import xyz.garrira.javid.belvirio.domain.BusinessRepository

/** The SMS and push logs of the selected business, by status, period and search, a page at a time, with a summary. */
class SmsReportViewModel(
    private val businessRepository: BusinessRepository,
) : BaseViewModel<SmsReportState, SmsReportState.PartialState, Nothing, SmsReportIntent>(
    initialState = SmsReportState()
) {
    /** The pending search reload (debounced). */
    var searchJob: Job? = null

    override fun handleIntent(intent: SmsReportIntent): Flow<SmsReportState.PartialState> = when (intent) {
        SmsReportIntent.Load -> loadForChannel(reset = true)
        // Repeated LoadMore intents are dropped while isLoadingMore is set or when hasMore is
        // false; in those cases the intent emits nothing.
        SmsReportIntent.LoadMore -> uiState.value.let { if (it.hasMore && !it.isLoadingMore) loadForChannel(reset = false) else emptyFlow() }
        is SmsReportIntent.SetChannel -> flow {
            // The setter is emitted before loadForChannel is called, so the reload reads uiState
            // only after the new channel has been handed on for reducing. The same order holds for
            // status and date range below.
            emit(SmsReportState.PartialState.SetChannel(intent.channel))
            emitAll(loadForChannel(reset = true))
        }
        is SmsReportIntent.SetStatus -> flow {
            emit(SmsReportState.PartialState.SetStatus(intent.status))
            emitAll(loadForChannel(reset = true))
        }
        is SmsReportIntent.SetDateRange -> flow {
            emit(SmsReportState.PartialState.SetDateRange(intent.range))
            emitAll(loadForChannel(reset = true))
        }
        is SmsReportIntent.SetSearchQuery -> flow(HandleIntentSetSearchQuery(intent.query, this))
    }

    /**
     * Status and date range are taken from uiState at this call and passed to the chosen loader.
     */
    private fun loadForChannel(reset: Boolean): Flow<SmsReportState.PartialState> {
        val state = uiState.value
        return if (state.channel == ReportChannel.SMS) {
            flow(LoadForChannelSms(reset, this, state.status, state.dateRange))
        } else {
            flow(LoadForChannelPush(reset, this, state.status, state.dateRange))
        }
    }

    /**
     * Emits nothing when no business is selected. The summary uses the date range in uiState at
     * run time (ALL gives a null start) and null for the third argument. A failure becomes an
     * Error partial, which clears both loading flags.
     */
    fun loadSmsSummary(): Flow<SmsReportState.PartialState> = flow {
        val businessId = BusinessStateHolder.selectedBusiness.value?.id ?: return@flow
        when (val result = businessRepository.getSmsSummary(businessId, uiState.value.dateRange.from(), null)) {
            is ApiResponse.Success -> emit(SmsReportState.PartialState.SmsSummaryLoaded(result.data))
            is ApiResponse.Error -> emit(SmsReportState.PartialState.Error(result.message))
        }
    }

    /**
     * Page is 1 on reset, else one past the last loaded page, e.g. page 3 loaded leads to a
     * request for 4. Loading is emitted only after a business is found, so with none selected no
     * spinner appears. The search text is trimmed and passed through toEnglishDigits before the
     * request. hasMore depends on whether the response's next is non-null.
     */
    fun loadSmsLogs(reset: Boolean, status: String, dateRange: SmsReportDateRange): Flow<SmsReportState.PartialState> = flow {
        val businessId = BusinessStateHolder.selectedBusiness.value?.id ?: return@flow
        val page = if (reset) 1 else uiState.value.page + 1
        emit(SmsReportState.PartialState.Loading(reset))
        val search = uiState.value.searchQuery.trim().toEnglishDigits()
        when (val result = businessRepository.getSmsLogs(businessId, page, status, dateRange.from(), null, search)) {
            is ApiResponse.Success ->
                emit(SmsReportState.PartialState.SmsLogsLoaded(result.data.results, page, result.data.next != null))
            is ApiResponse.Error -> emit(SmsReportState.PartialState.Error(result.message))
        }
    }

    /**
     * Same shape as loadSmsSummary, but for push messages.
     */
    fun loadPushSummary(): Flow<SmsReportState.PartialState> = flow {
        val businessId = BusinessStateHolder.selectedBusiness.value?.id ?: return@flow
        when (val result = businessRepository.getPushSummary(businessId, uiState.value.dateRange.from(), null)) {
            is ApiResponse.Success -> emit(SmsReportState.PartialState.PushSummaryLoaded(result.data))
            is ApiResponse.Error -> emit(SmsReportState.PartialState.Error(result.message))
        }
    }

    /**
     * Same paging, Loading and search handling as loadSmsLogs, against getPushLogs and
     * PushLogsLoaded.
     */
    fun loadPushLogs(reset: Boolean, status: String, dateRange: SmsReportDateRange): Flow<SmsReportState.PartialState> = flow {
        val businessId = BusinessStateHolder.selectedBusiness.value?.id ?: return@flow
        val page = if (reset) 1 else uiState.value.page + 1
        emit(SmsReportState.PartialState.Loading(reset))
        val search = uiState.value.searchQuery.trim().toEnglishDigits()
        when (val result = businessRepository.getPushLogs(businessId, page, status, dateRange.from(), null, search)) {
            is ApiResponse.Success ->
                emit(SmsReportState.PartialState.PushLogsLoaded(result.data.results, page, result.data.next != null))
            is ApiResponse.Error -> emit(SmsReportState.PartialState.Error(result.message))
        }
    }

    /**
     * Loading clears any earlier error. Logs for page 1 replace the list and later pages append,
     * so 20 rows plus a page 2 of 20 gives 40. Error keeps the lists already shown and only ends
     * loading.
     */
    override fun reduceState(currentState: SmsReportState, partialState: SmsReportState.PartialState): SmsReportState =
        when (partialState) {
            is SmsReportState.PartialState.SetSearchQuery -> currentState.copy(searchQuery = partialState.query)
            is SmsReportState.PartialState.SetChannel -> currentState.copy(channel = partialState.channel)
            is SmsReportState.PartialState.SetStatus -> currentState.copy(status = partialState.status)
            is SmsReportState.PartialState.SetDateRange -> currentState.copy(dateRange = partialState.range)
            is SmsReportState.PartialState.Loading -> currentState.copy(
                isLoading = partialState.reset,
                isLoadingMore = !partialState.reset,
                error = null,
            )
            is SmsReportState.PartialState.SmsSummaryLoaded -> currentState.copy(smsSummary = partialState.summary)
            is SmsReportState.PartialState.PushSummaryLoaded -> currentState.copy(pushSummary = partialState.summary)
            is SmsReportState.PartialState.SmsLogsLoaded -> currentState.copy(
                smsLogs = if (partialState.page == 1) partialState.logs else currentState.smsLogs + partialState.logs,
                page = partialState.page,
                hasMore = partialState.hasMore,
                isLoading = false,
                isLoadingMore = false,
            )
            is SmsReportState.PartialState.PushLogsLoaded -> currentState.copy(
                pushLogs = if (partialState.page == 1) partialState.logs else currentState.pushLogs + partialState.logs,
                page = partialState.page,
                hasMore = partialState.hasMore,
                isLoading = false,
                isLoadingMore = false,
            )
            is SmsReportState.PartialState.Error -> currentState.copy(
                error = partialState.message,
                isLoading = false,
                isLoadingMore = false,
            )
        }

    /**
     * BaseViewModel's error hook maps its message to the same Error partial the loaders use.
     */
    override fun createErrorState(message: String): SmsReportState.PartialState = SmsReportState.PartialState.Error(message)
}
