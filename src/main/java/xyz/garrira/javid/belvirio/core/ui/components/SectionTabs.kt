/*
 * Draws a row of text tabs from a list of labels and reports taps by their index. The caller owns
 * the selection: a tap only calls onSelected, and the highlight moves only once the caller passes
 * a new selectedIndex back in.
 */
package xyz.garrira.javid.belvirio.core.ui.components

import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun SectionTabs(
    labels: List<String>,
    selectedIndex: Int,
    onSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    tabHeight: Dp = 58.dp
) {
    // The empty divider lambda removes the line under the row.
    PrimaryTabRow(
        selectedTabIndex = selectedIndex,
        modifier = modifier,
        containerColor = MaterialTheme.colorScheme.background,
        contentColor = MaterialTheme.colorScheme.onSurface,
        divider = {}
    ) {
        // Each label's list position is the index passed back, so duplicate labels still count as
        // separate tabs.
        labels.forEachIndexed { index, label ->
            val selected = selectedIndex == index

            // The fixed tabHeight gives every tab the same height, whether or not it is selected.
            Tab(
                selected = selected,
                onClick = {
                    onSelected(index)
                },
                modifier = Modifier.height(tabHeight),
                text = {
                    Text(
                        text = label,
                        color = if (selected) {
                            // The selected tab uses the primary color, 18sp and bold text; the
                            // others use the variant color, 16sp and semibold.
                            MaterialTheme.colorScheme.primary
                        } else {
                            MaterialTheme.colorScheme.onSurfaceVariant
                        },
                        fontSize = if (selected) 18.sp else 16.sp,
                        fontWeight = if (selected) FontWeight.Bold else FontWeight.SemiBold,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            )
        }
    }
}
