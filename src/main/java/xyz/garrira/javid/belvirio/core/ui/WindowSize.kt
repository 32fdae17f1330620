/*
 * Buckets a window width into three size classes.
 */
package xyz.garrira.javid.belvirio.core.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class WindowSize {
    Compact, Medium, Expanded;

    companion object {
        fun of(width: Dp): WindowSize {
            return when {
                // Upper bounds are exclusive: 599.dp is Compact, 600.dp Medium, 1000.dp Expanded.
                width < 600.dp -> Compact
                width < 1000.dp -> Medium
                else -> Expanded
            }
        }
    }
}
