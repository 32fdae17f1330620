/*
 * Chooses the container by reading the window size from a composition local, so a change in size
 * while the content is shown recomposes this call and swaps between sheet and dialog; both receive
 * the same dismiss callback and content.
 */
package xyz.garrira.javid.belvirio.core.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import xyz.garrira.javid.belvirio.core.ui.LocalWindowSize
import xyz.garrira.javid.belvirio.core.ui.WindowSize

/**
 * Shows [content] in a modal bottom sheet on compact windows and in a
 * width-limited dialog on medium and expanded windows.
 */
@Composable
fun AdaptiveSheet(
    onDismissRequest: () -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    content: @Composable ColumnScope.() -> Unit,
) {
    when (LocalWindowSize.current) {
        WindowSize.Compact -> {
            // Only this branch uses sheetState; by default it skips the partially expanded stop,
            // so the sheet opens straight to full height.
            ModalBottomSheet(onDismissRequest = onDismissRequest, sheetState = sheetState, content = content)
        }
        WindowSize.Medium, WindowSize.Expanded -> {
            Dialog(onDismissRequest = onDismissRequest) {
                // Caps width at 480dp so the dialog doesn't stretch across wide windows.
                Surface(
                    modifier = Modifier.widthIn(max = 480.dp),
                    shape = RoundedCornerShape(28.dp),
                    tonalElevation = 6.dp,
                ) {
                    // Column supplies the ColumnScope receiver that content expects, as
                    // ModalBottomSheet does.
                    Column(content = content)
                }
            }
        }
    }
}
