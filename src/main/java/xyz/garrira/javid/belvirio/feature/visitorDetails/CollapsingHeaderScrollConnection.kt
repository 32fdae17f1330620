/*
 * Collapses and expands a header by taking part of the vertical scroll before or after the list
 * handles it. Both scroll callbacks act only while the list sits at its very top. They write the
 * shared headerOffset and keep each written value within 0 to collapseRangePx. Any part of the
 * delta the header does not take passes on to the list, so once the header is fully collapsed the
 * list scrolls normally.
 */
package xyz.garrira.javid.belvirio.feature.visitorDetails

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * collapseRangePx must not be negative, or coerceIn throws on the empty range.
 */
class CollapsingHeaderScrollConnection internal constructor(
    internal val listState: LazyListState,
    internal val collapseRangePx: Float,
    internal val headerOffset: MutableState<Float>,
) : NestedScrollConnection {
    // While the list is at its top, a negative vertical delta moves the header offset toward collapseRangePx.
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val delta = available.y

        val isScrollingUp = delta < 0f
        val isAtTop = listState.firstVisibleItemIndex == 0 &&
            listState.firstVisibleItemScrollOffset == 0

        return if (isScrollingUp && isAtTop) {
            // Example with collapseRangePx 50: an offset of 45 and a delta of -15 give 60, which
            // is clamped to 50, so only -5 is consumed and the remaining -10 scrolls the list.
            val newOffset = (headerOffset.value - delta).coerceIn(0f, collapseRangePx)
            val consumed = headerOffset.value - newOffset
            headerOffset.value = newOffset
            Offset(0f, consumed)
        } else {
            Offset.Zero
        }
    }

    // While the list is at its top, a positive leftover vertical delta moves the header offset back toward 0.
    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        val delta = available.y

        val isScrollingDown = delta > 0f
        val isAtTop = listState.firstVisibleItemIndex == 0 &&
            listState.firstVisibleItemScrollOffset == 0

        return if (isScrollingDown && isAtTop) {
            val newOffset = (headerOffset.value - delta).coerceIn(0f, collapseRangePx)
            val consumed = headerOffset.value - newOffset
            headerOffset.value = newOffset
            Offset(0f, consumed)
        } else {
            Offset.Zero
        }
    }

    /**
     * Flings are left to the interface defaults, so headerOffset changes only through the scroll
     * callbacks.
     */
    override suspend fun onPreFling(available: Velocity): Velocity {
        return super.onPreFling(available)
    }

    override suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity,
    ): Velocity {
        return super.onPostFling(consumed, available)
    }
}
