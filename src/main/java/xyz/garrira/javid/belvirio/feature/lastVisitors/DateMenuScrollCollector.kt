package xyz.garrira.javid.belvirio.feature.lastVisitors

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

// Collapses the date menu whenever a true value is emitted.
internal class DateMenuScrollCollector(
  private val dateExpanded: MutableState<Boolean>,
) : FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) {
    if (value) {
      dateExpanded.value = false
    }
  }
}
