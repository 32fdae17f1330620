/*
 * A vertical snapping wheel built on a lazy list three rows tall, with a button above and below
 * that each step one row. The list's scroll state is the only place the current row lives. One
 * effect scrolls the list when the caller's value changes, another reports the centred row when
 * scrolling stops, and the row styling reads the same derived index.
 */
package xyz.garrira.javid.belvirio.core.ui.components

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import androidx.compose.runtime.snapshotFlow

/**
 * Fixed row height. The centre calculation, the list height and the padding all assume every row
 * is exactly this tall.
 */
private val ItemHeight = 44.dp

/**
 * A wheel of the numbers in [range]: the centred row is the value. Scrolling (or the up/down
 * buttons) reports the new value through [onValueChange] once the wheel stops.
 */
@Composable
fun NumberPicker(
    value: Int,
    range: IntRange,
    onValueChange: (Int) -> Unit,
    modifier: Modifier = Modifier,
    label: (Int) -> String = { it.toString() },
) {
    // Rows are offsets into the range: row i shows range.first + i. maxOf keeps the bound of the
    // initial index valid when count is 0.
    val count = range.last - range.first + 1
    val listState = rememberLazyListState(
        initialFirstVisibleItemIndex = (value - range.first).coerceIn(0, maxOf(count - 1, 0))
    )
    val scope = rememberCoroutineScope()
    val itemHeightPx = with(LocalDensity.current) { ItemHeight.toPx() }
    // The one row of top padding puts the first visible item in the middle slot at offset zero.
    // Once the list scrolls past half a row, the next item is closer to the centre. Example: with
    // 110px rows and an offset of 60, index 4 is centred while the first visible item is 3.
    val centredIndex by remember(listState, itemHeightPx) {
        derivedStateOf {
            val half = listState.firstVisibleItemScrollOffset > itemHeightPx / 2f
            listState.firstVisibleItemIndex + if (half) 1 else 0
        }
    }

    // Follow a value set from outside.
    LaunchedEffect(value, range) {
        val target = value - range.first
        // Skipped during a drag or fling so an outside value does not fight the user, and values
        // outside the range are ignored. Example: value 7 in 5..20 scrolls to row 2.
        if (target in 0 until count && target != centredIndex && !listState.isScrollInProgress) {
            listState.scrollToItem(target)
        }
    }
    // Report the centred row once scrolling stops.
    LaunchedEffect(listState, range) {
        // Emits null while the list is moving, so only rest positions pass the filter, and
        // distinctUntilChanged drops a stop on the same row. The first emission is the row at rest
        // when the effect starts.
        snapshotFlow { if (listState.isScrollInProgress) null else centredIndex.coerceIn(0, count - 1) }
            .filterNotNull()
            .distinctUntilChanged()
            .collect(NumberPickerIndexCollector(range, onValueChange))
    }

    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        IconButton(
            onClick = { scope.launch { listState.animateScrollToItem((centredIndex - 1).coerceAtLeast(0)) } },
            content = `ComposableSingletons$NumberPickerKt`.previousIcon,
        )
        // Three rows high with one row of padding at each end, so the first and last values can
        // reach the middle slot. The snapping fling makes every stop line up with a row.
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxWidth().height(ItemHeight * 3),
            contentPadding = PaddingValues(vertical = ItemHeight),
            flingBehavior = rememberSnapFlingBehavior(listState),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            items(count) { index ->
                val selected = index == centredIndex
                Box(Modifier.fillMaxWidth().height(ItemHeight), contentAlignment = Alignment.Center) {
                    Text(
                        label(range.first + index),
                        style = if (selected) MaterialTheme.typography.titleLarge else MaterialTheme.typography.bodyLarge,
                        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                        color = if (selected) MaterialTheme.colorScheme.primary
                        else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
                        maxLines = 1,
                    )
                }
            }
        }
        // Clamped to the last row, just as the up button clamps to row 0. When the animated scroll
        // ends, the reporting effect sends the new value.
        IconButton(
            onClick = { scope.launch { listState.animateScrollToItem((centredIndex + 1).coerceAtMost(count - 1)) } },
            content = `ComposableSingletons$NumberPickerKt`.nextIcon,
        )
    }
}
