/*
 * Groups a text label, an icon, and background and content colours into one value.
 */
package xyz.garrira.javid.belvirio.core.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

internal data class ModerationVisuals(
    val label: String,
    val icon: ImageVector,
    val background: Color,
    val content: Color
)
