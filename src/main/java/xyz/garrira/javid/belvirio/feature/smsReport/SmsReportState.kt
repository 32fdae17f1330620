/*
 * The report screen's filters, loaded lists and paging flags, which SmsReportViewModel.reduceState
 * rebuilds from PartialState values. SMS and push keep separate lists and summaries but share one
 * page counter, hasMore and the loading flags, so a channel switch is followed by a reset load.
 */
package xyz.garrira.javid.belvirio.feature.smsReport

import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.PushLogDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.PushSummaryDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.SmsLogDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.SmsSummaryDto

data class SmsReportState(
    val channel: ReportChannel = ReportChannel.SMS,
    val status: String = "",
    val dateRange: SmsReportDateRange = SmsReportDateRange.ALL,
    val searchQuery: String = "",
    val smsLogs: List<SmsLogDto> = emptyList(),
    val pushLogs: List<PushLogDto> = emptyList(),
    val smsSummary: SmsSummaryDto? = null,
    val pushSummary: PushSummaryDto? = null,
    /** The last page loaded. */
    val page: Int = 0,
    val hasMore: Boolean = false,
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val error: String? = null,
) {
    sealed interface PartialState {
        data class SetSearchQuery(val query: String) : PartialState
        data class SetChannel(val channel: ReportChannel) : PartialState
        data class SetStatus(val status: String) : PartialState
        data class SetDateRange(val range: SmsReportDateRange) : PartialState
        /**
         * reset true marks a first-page load (isLoading); false marks an extra page
         * (isLoadingMore).
         */
        data class Loading(val reset: Boolean) : PartialState
        data class SmsSummaryLoaded(val summary: SmsSummaryDto) : PartialState
        data class PushSummaryLoaded(val summary: PushSummaryDto) : PartialState
        /**
         * Page 1 replaces smsLogs and a higher page appends to it; hasMore is true when the server
         * reported a next page.
         */
        data class SmsLogsLoaded(val logs: List<SmsLogDto>, val page: Int, val hasMore: Boolean) : PartialState
        data class PushLogsLoaded(val logs: List<PushLogDto>, val page: Int, val hasMore: Boolean) : PartialState
        data class Error(val message: String) : PartialState
    }
}
