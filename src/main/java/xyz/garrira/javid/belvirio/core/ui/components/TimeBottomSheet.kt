/*
 * Shows a sheet for picking a time of day with an hour wheel and a minute wheel, reading and
 * returning "HH:mm" strings. The incoming string is parsed once per value of `currentTime`. Both
 * wheels write only to local state, and nothing reaches the caller until the confirm button
 * formats that state and calls `onConfirm`. On a compact window, confirming first animates the
 * sheet away through `sheetState` and only then calls `onDismiss`; on other sizes it dismisses at
 * once. The wheel row is forced left to right so the hour stays on the left under a right-to-left
 * layout.
 */
package xyz.garrira.javid.belvirio.core.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.stringResource

import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.choose_time
import belvirio.composeapp.generated.resources.confirm
import xyz.garrira.javid.belvirio.core.ui.LocalWindowSize
import xyz.garrira.javid.belvirio.core.ui.WindowSize
import xyz.garrira.javid.belvirio.core.utils.toPersianDigits

/**
 * File-level label lambda, passed as the confirm button's content slot.
 */
private val confirmButtonLabel: @Composable (RowScope.() -> Unit) = { Text(stringResource(Res.string.confirm)) }

/**
 * Sheet with an hour and a minute wheel. [currentTime] and the time given to [onConfirm] are
 * "HH:mm"; the sheet closes itself (through [onDismiss]) after confirming.
 */
@Composable
fun TimeBottomSheet(
    currentTime: String,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
) {
    // Scope tied to this composition; it runs the suspending hide animation from the click
    // handler, which cannot suspend itself.
    val scope = rememberCoroutineScope()
    val windowSize = LocalWindowSize.current
    // Keyed on `currentTime`, so a new value from the caller re-parses and resets both wheels,
    // while wheel edits survive recompositions with the same string.
    val parts = remember(currentTime) { currentTime.split(":") }
    // Malformed parts fall back instead of failing: "25:07" gives hour 23, "7" gives hour 7 with
    // minute 0, and "ab:cd" or "-3:00" give hour 0.
    var hour by remember(currentTime) { mutableStateOf(parts.getOrNull(0)?.trim()?.toIntOrNull()?.coerceIn(0, 23) ?: 0) }
    // Same parse clamped to 0..59, after trimming, so " 5" reads as 5 and "75" as 59.
    var minute by remember(currentTime) { mutableStateOf(parts.getOrNull(1)?.trim()?.toIntOrNull()?.coerceIn(0, 59) ?: 0) }

    AdaptiveSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                stringResource(Res.string.choose_time),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.height(12.dp))
            // A time reads left to right ("HH:mm") in Persian too.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The label pads each value to two digits before `toPersianDigits`, e.g. 5
                    // shows as the padded "05".
                    NumberPicker(
                        value = hour,
                        range = 0..23,
                        onValueChange = { hour = it },
                        modifier = Modifier.width(80.dp),
                        label = { it.toString().padStart(2, '0').toPersianDigits() },
                    )
                    Text(":", style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(horizontal = 12.dp))
                    NumberPicker(
                        value = minute,
                        range = 0..59,
                        onValueChange = { minute = it },
                        modifier = Modifier.width(80.dp),
                        label = { it.toString().padStart(2, '0').toPersianDigits() },
                    )
                }
            }
            Spacer(Modifier.height(24.dp))
            // The result is always zero-padded from the wheel values: hour 9 and minute 5 give
            // "09:05", whatever padding `currentTime` had.
            TextButton(
                onClick = {
                    onConfirm("${hour.toString().padStart(2, '0')}:${minute.toString().padStart(2, '0')}")
                    if (windowSize == WindowSize.Compact) {
                        // The completion handler also runs if the hide is cancelled, so
                        // `onDismiss` fires only when the sheet actually ended up not visible.
                        scope.launch { sheetState.hide() }.invokeOnCompletion {
                            if (!sheetState.isVisible) onDismiss()
                        }
                    } else {
                        // Non-compact windows close straight away, without running the sheet's
                        // hide animation.
                        onDismiss()
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                content = confirmButtonLabel,
            )
        }
    }
}
