/*
 * Puts the new query into state at once, then schedules a reload in the view model's scope, so the
 * reload outlives this collector.
 */
package xyz.garrira.javid.belvirio.feature.smsReport

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class HandleIntentSetSearchQuery(
  private val query: String,
  private val viewModel: SmsReportViewModel,
) : suspend (FlowCollector<SmsReportState.PartialState>) -> Unit {
  override suspend operator fun invoke(collector: FlowCollector<SmsReportState.PartialState>) {
    collector.emit(SmsReportState.PartialState.SetSearchQuery(query))
          // Cancelling the pending job first means only the last of quickly repeated queries
          // triggers Load.
          viewModel.searchJob?.cancel()
          // Debounce: reload only after the query has been idle for 500 ms
          viewModel.searchJob =
              viewModel.viewModelScope.launch {
              delay(500L)
              viewModel.sendIntent(SmsReportIntent.Load)
              }
  }
}
