package xyz.garrira.javid.belvirio.core.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Renders the Noobatyar logo mark: a check-ring and a check stroke drawn in [tint], and a dot
 * drawn in [accent].
 *
 * All geometry is authored in a 512x512 design space, scaled to fit the smaller side of the
 * composable and centered, so the mark stays crisp at any render size.
 */
@Composable
fun NoobatyarMark(
    modifier: Modifier = Modifier,
    tint: Color = Color.White,
    accent: Color = Color(0xFFF59E0B)
) {
    Canvas(modifier = modifier) {
        // The smaller side sets the scale and the offsets center the square. A 300x200 canvas
        // gives scale 200/512, ox 50 and oy 0.
        val scale = minOf(size.width, size.height) / 512f
        val ox = (size.width - 512f * scale) / 2f
        val oy = (size.height - 512f * scale) / 2f
        fun sx(v: Float) = ox + v * scale
        fun sy(v: Float) = oy + v * scale

        // Angles run clockwise from three o'clock, so the sweep from -50.5 to 230.5 degrees leaves
        // a 79-degree gap centered on twelve o'clock.
        drawArc(
            color = tint,
            startAngle = -50.5f,
            sweepAngle = 281f,
            useCenter = false,
            topLeft = Offset(sx(110f), sy(110f)),
            size = Size(292f * scale, 292f * scale),
            style = Stroke(width = 36f * scale, cap = StrokeCap.Round)
        )

        val check = Path().apply {
            moveTo(sx(191f), sy(276f))
            lineTo(sx(234f), sy(323f))
            lineTo(sx(327f), sy(221f))
        }
        drawPath(
            path = check,
            color = tint,
            style = Stroke(width = 36f * scale, cap = StrokeCap.Round, join = StrokeJoin.Round)
        )

        // The dot sits in the arc's top gap, and it is drawn last so it stays above the strokes.
        drawCircle(
            color = accent,
            radius = 28f * scale,
            center = Offset(sx(256f), sy(122f))
        )
    }
}
