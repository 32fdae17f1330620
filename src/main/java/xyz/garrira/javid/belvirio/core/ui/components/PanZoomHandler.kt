package xyz.garrira.javid.belvirio.core.ui.components

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Handles pan/zoom drag gestures: constrains zoom and translates
 * the pan offset, passing the result through clampPan.
 * Zoom is clamped to the range [1, 6].
 */
private class PanZoomHandler(
    private val bitmap: ImageBitmap,
    private val zoom: MutableState<Float>,
    private val pan: MutableState<Offset>
) : PointerInputEventHandler {
    override suspend fun androidx.compose.ui.input.pointer.PointerInputScope.invoke() =
        detectTransformGestures { _, panChange, zoomChange, _ ->
            val squareSize = minOf(size.width, size.height).toFloat()
            // Skips gestures before layout gives a nonzero size, since the pan is divided by it.
            if (squareSize <= 0f) return@detectTransformGestures

            // For example, zoom 5 pinched by 1.5 gives 7.5, which is stored as 6.
            val newZoom =
                (zoom.value * zoomChange).coerceIn(1f, 6f)
            // Stored first, and the same value goes to clampPan, so the pan limits match the zoom
            // just applied. A 50 px drag on a 500 px square adds 0.1.
            zoom.value = newZoom
            // Normalize the pixel delta by the square size.
            pan.value = clampPan(
                pan.value + Offset(panChange.x / squareSize, panChange.y / squareSize),
                bitmap,
                newZoom
            )
        }
}
