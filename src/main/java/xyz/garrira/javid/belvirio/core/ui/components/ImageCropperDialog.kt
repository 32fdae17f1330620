/*
 * Shows a full-screen dialog where the user drags and pinches an image under a fixed circular
 * mask, then crops the area inside the circle. Zoom and pan are the only state the gesture
 * handler, the Canvas drawing and the crop step share; pan is stored in units of the circle's
 * diameter so the three agree at any screen size. On confirm, cropWindow turns zoom and pan into a
 * normalized rectangle of the source image, which is passed with the original bytes to
 * HarmonixLibrary.cropAvatar.
 */
package xyz.garrira.javid.belvirio.core.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * source must be the encoded bytes of the same picture as bitmap, because the crop rectangle is
 * measured on bitmap but applied to source.
 */
@Composable
fun ImageCropperDialog(
    source: ByteArray,
    bitmap: ImageBitmap,
    onDismiss: () -> Unit,
    onCropped: (ByteArray) -> Unit
) {
    val scope = rememberCoroutineScope()
    // Set while a crop is running; it blocks a second crop, dismissal by back or outside tap, and
    // the back arrow.
    val cropping = remember { mutableStateOf(false) }
    var zoom by remember { mutableStateOf(1f) }
    var pan by remember { mutableStateOf(Offset.Zero) }
    // Dismiss requests are dropped while cropping is true, so the dialog cannot close under a
    // running crop.
    val requestCancel = remember(onDismiss) {
        { if (!cropping.value) onDismiss() }
    }

    // zoom and pan are not keys here because the lambda reads their state when it runs, so it
    // always sees the latest gesture.
    val crop: () -> Unit = remember(bitmap, scope, source, onCropped, onDismiss) {
        {
            if (!cropping.value) {
                cropping.value = true
                // The window is computed before launching, so later gestures cannot change the
                // area being cropped.
                val rect = cropWindow(bitmap = bitmap, zoom = zoom, pan = pan)
                scope.launch {
                    // If onCropped throws, onFailure still dismisses; on success and on failure
                    // the dialog closes, with no error shown.
                    runCatching {
                        val output = HarmonixLibrary.cropAvatar(source, rect[0], rect[1], rect[2], rect[3])
                        onCropped(output)
                        onDismiss()
                    }.onFailure { onDismiss() }
                    // Reached after either branch, so a dialog kept open by the caller becomes
                    // usable again.
                    cropping.value = false
                }
            }
        }
    }

    Dialog(onDismissRequest = requestCancel, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.95f))) {
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .padding(24.dp)
                    .clipToBounds()
                    .pointerInput(bitmap) {
                        // Keyed on bitmap, so the gesture handler restarts only when the image
                        // changes.
                        detectTransformGestures { _, panChange, zoomChange, _ ->
                            zoom = (zoom * zoomChange).coerceAtLeast(1f) // the image always covers the circle
                            // Pan is kept as a fraction of the crop circle's diameter
                            val side = min(size.width, size.height).toFloat()
                            // zoom already holds the new value here, so zooming out pulls pan back
                            // within the smaller allowed range.
                            pan = clampPan(pan + panChange / side, bitmap, zoom)
                        }
                    }
            ) {
                // zoom and pan are read inside the draw block, so gestures repaint the canvas
                // without rebuilding this lambda.
                val draw = remember<DrawScope.() -> Unit>(bitmap) {
                    {
                        val side = size.minDimension
                        // The scale makes the shorter image side match the square before zoom; a
                        // 200x100 bitmap in a 300 px square gives fill 3, drawn as 600x300.
                        val fill = max(side / bitmap.width, side / bitmap.height) * zoom
                        val drawW = bitmap.width * fill
                        val drawH = bitmap.height * fill
                        // The image is centered, then shifted by pan times the square's side in
                        // pixels.
                        drawImage(
                            bitmap,
                            dstOffset = IntOffset(
                                (center.x - drawW / 2f + pan.x * side).roundToInt(),
                                (center.y - drawH / 2f + pan.y * side).roundToInt()
                            ),
                            dstSize = IntSize(drawW.roundToInt(), drawH.roundToInt())
                        )
                        // With EvenOdd, the rectangle minus the overlapping oval leaves the circle
                        // unpainted, so only the area outside it is dimmed.
                        val hole = Path().apply {
                            addRect(Rect(Offset.Zero, size))
                            addOval(Rect(center, side / 2f))
                            fillType = PathFillType.EvenOdd
                        }
                        drawPath(hole, Color.Black.copy(alpha = 0.6f))
                        drawCircle(
                            Color.White.copy(alpha = 0.9f),
                            side / 2f,
                            center,
                            style = Stroke(2f)
                        )
                    }
                }
                Canvas(Modifier.fillMaxSize(), onDraw = draw)
            }

            Row(
                modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter).statusBarsPadding().padding(8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = onDismiss, enabled = !cropping.value) {
                    Icon(Icons.Default.ArrowBack, "بازگشت", tint = Color.White)
                }
                Text(
                    "برش لوگو",
                    color = Color.White,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .navigationBarsPadding()
                    .padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    "برای جابه‌جایی بکشید، با دو انگشت بزرگ‌نمایی کنید",
                    color = Color.White.copy(alpha = 0.75f),
                    style = MaterialTheme.typography.bodySmall
                )
                Spacer(Modifier.height(16.dp))
                // crop is passed as the click action; isLoading follows the cropping flag.
                AppButton(
                    "تأیید و برش",
                    crop,
                    Modifier.fillMaxWidth(),
                    isLoading = cropping.value
                )
            }
        }
    }
}

/**
 * Limits pan so the image edges never move inside the square. In units where the square's side is
 * 1, a 200x100 bitmap at zoom 1 is 2 wide and 1 high, so maxX is 0.5 and maxY is 0; at zoom 2,
 * maxX is 1.5 and maxY is 0.5.
 */
internal fun clampPan(candidate: Offset, bitmap: ImageBitmap, zoom: Float): Offset {
    val fill = max(1f / bitmap.width, 1f / bitmap.height) * zoom
    val maxX = max(0f, (bitmap.width * fill - 1f) / 2f)
    val maxY = max(0f, (bitmap.height * fill - 1f) / 2f)
    return Offset(candidate.x.coerceIn(-maxX, maxX), candidate.y.coerceIn(-maxY, maxY))
}

/**
 * Returns left, top, width and height as fractions of the bitmap. The visible square spans min(iw,
 * ih) / zoom image pixels, and a pan moves the window the other way. For 200x100 at zoom 1 with no
 * pan: side 100, left 0.25, top 0, width 0.5, height 1; with pan.x at its limit of 0.5, left
 * becomes 0.
 */
private fun cropWindow(bitmap: ImageBitmap, zoom: Float, pan: Offset): FloatArray {
    val iw = bitmap.width.toFloat()
    val ih = bitmap.height.toFloat()
    val side = min(iw, ih) / zoom
    val x = ((iw - side) / 2f - pan.x * side) / iw
    val y = ((ih - side) / 2f - pan.y * side) / ih
    val left = x.coerceIn(0f, 1f)
    val top = y.coerceIn(0f, 1f)
    // Width and height are capped so the window never extends past the right or bottom edge of the
    // bitmap.
    return floatArrayOf(left, top, (side / iw).coerceIn(0f, 1f - left), (side / ih).coerceIn(0f, 1f - top))
}
