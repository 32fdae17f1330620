package xyz.garrira.javid.belvirio.feature.smsReport

sealed interface SmsReportIntent {
    /** Reloads the channel's summary and first page (also the retry after an error). */
    data object Load : SmsReportIntent
    data object LoadMore : SmsReportIntent
    data class SetChannel(val channel: ReportChannel) : SmsReportIntent
    /** "" is every status, else one of SmsLogStatus. */
    data class SetStatus(val status: String) : SmsReportIntent
    data class SetDateRange(val range: SmsReportDateRange) : SmsReportIntent
    data class SetSearchQuery(val query: String) : SmsReportIntent
}
