package xyz.garrira.javid.belvirio.core.ui.components

import kotlinx.coroutines.flow.FlowCollector

/** Maps each emitted index back into [range] and reports it as the picked value. */
internal class NumberPickerIndexCollector(
    private val range: IntRange,
    private val onValueChange: (Int) -> Unit
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        onValueChange(range.first + value)
    }
}
