/*
 * Draws a loading placeholder: a rounded surfaceVariant block with a diagonal light band that
 * sweeps across it without end. An infinite transition drives a progress value, and the draw step
 * turns that value into the band's position on every frame.
 */
package xyz.garrira.javid.belvirio.core.ui.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Placeholder row of the given [height] with a moving shine, shown while a list loads. */
@Composable
fun ListItemShimmer(height: Dp, modifier: Modifier = Modifier) {
    val base = MaterialTheme.colorScheme.surfaceVariant
    val shine = MaterialTheme.colorScheme.surface
    // Runs from -1 to 2 block widths in 1.2s at constant speed, then restarts. The band therefore
    // starts and ends fully outside the block, so the loop shows no jump.
    val progress by rememberInfiniteTransition(label = "shimmer").animateFloat(
        initialValue = -1f,
        targetValue = 2f,
        animationSpec = infiniteRepeatable(tween(1200, easing = LinearEasing), RepeatMode.Restart),
        label = "shimmerProgress",
    )
    // The clip comes before the background and drawBehind, so both the fill and the band keep the
    // 16dp corners.
    Box(
        modifier
            .fillMaxWidth()
            .height(height)
            .clip(RoundedCornerShape(16.dp))
            .background(base)
            .drawBehind {
                // The gradient spans one block width centred on x, running from top-left to
                // bottom-right with base at both ends, so only its middle shows as shine. Example:
                // at progress 0.5 on a 300px block, the band runs from x 0 to x 300 and peaks at
                // 150.
                val x = progress * size.width
                drawRect(
                    Brush.linearGradient(
                        listOf(base, shine.copy(alpha = 0.7f), base),
                        start = Offset(x - size.width / 2f, 0f),
                        end = Offset(x + size.width / 2f, size.height),
                    )
                )
            }
    )
}
