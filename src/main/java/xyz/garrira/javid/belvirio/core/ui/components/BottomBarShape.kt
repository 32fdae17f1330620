/*
 * Builds the bottom bar outline by subtracting a circle from a rounded rectangle, which gives a
 * pill whose top edge dips at the horizontal centre.
 */
package xyz.garrira.javid.belvirio.core.ui.components

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/** Rounded pill with a concave notch at the top centre, where the Home ball sits. */
class BottomBarShape(private val cornerRadius: Dp, private val notchDepth: Dp) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // Capped at half the height so corners on opposite edges never overlap; any larger value
        // gives fully round ends.
        val radius = with(density) { cornerRadius.toPx() }.coerceAtMost(size.height / 2f)
        val depth = with(density) { notchDepth.toPx() }
        val pill = Path().apply {
            addRoundRect(RoundRect(Rect(0f, 0f, size.width, size.height), CornerRadius(radius, radius)))
        }
        // A circle whose lower part cuts [depth] into the top edge.
        val notchRadius = depth * 1.6f
        val centreX = size.width / 2f
        // The centre sits 0.6 × depth above the top edge, so the circle's lowest point lands
        // exactly at depth. Example: a depth of 20px gives a radius of 32, a centre at y -12, a
        // lowest point at 20, and an opening about 59px wide at the top edge.
        val centreY = depth - notchRadius
        val notch = Path().apply {
            addOval(Rect(centreX - notchRadius, centreY - notchRadius, centreX + notchRadius, centreY + notchRadius))
        }
        return Outline.Generic(Path.combine(PathOperation.Difference, pill, notch))
    }
}
