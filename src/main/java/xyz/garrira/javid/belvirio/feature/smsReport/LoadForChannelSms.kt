/*
 * Streams the SMS channel's partial states into the collector: the summary first, only on reset,
 * then the logs filtered by status and date range.
 */
package xyz.garrira.javid.belvirio.feature.smsReport

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class LoadForChannelSms(
  private val reset: Boolean,
  private val viewModel: SmsReportViewModel,
  private val status: String,
  private val dateRange: SmsReportDateRange,
) : suspend (FlowCollector<SmsReportState.PartialState>) -> Unit {
  override suspend operator fun invoke(collector: FlowCollector<SmsReportState.PartialState>) {
    // emitAll collects the summary flow to its end before the logs begin.
    if (reset) collector.emitAll(viewModel.loadSmsSummary())
          collector.emitAll(viewModel.loadSmsLogs(reset, status, dateRange))
  }
}
