package xyz.garrira.javid.belvirio.feature.lastVisitors

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

// Collapses the date menu whenever a true value is emitted.
internal class LastVisitorsScreenLastVisitorsScreenContentClosure5x1x2<T>(
  private val dateExpandedDelegate: MutableState<Boolean>,
) : FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) {
    if (value) {
      dateExpandedDelegate.value = false
    }
  }
}
