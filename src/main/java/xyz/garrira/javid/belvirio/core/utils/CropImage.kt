package xyz.garrira.javid.belvirio.core.utils

import org.jetbrains.skia.Color
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Image
import org.jetbrains.skia.Rect
import org.jetbrains.skia.Surface
import kotlin.math.min
import kotlin.math.roundToInt

/** Largest side of a cropped logo, in pixels. */
private const val MAX_CROP_SIDE = 512

/**
 * Cuts the window ([left], [top], [width], [height] as 0..1 fractions of the image) out of the
 * encoded image [source] and returns it as a square JPEG at most [MAX_CROP_SIDE] pixels wide,
 * or null when the bytes are no image or the window is empty.
 */
fun cropImageToSquare(source: ByteArray, left: Float, top: Float, width: Float, height: Float): ByteArray? {
    return runCatching {
        val image = Image.makeFromEncoded(source)
        val src = Rect.makeXYWH(
            left * image.width,
            top * image.height,
            width * image.width,
            height * image.height,
        )
        val side = min(src.width, src.height).roundToInt().coerceAtMost(MAX_CROP_SIDE)
        require(side > 0) { "empty crop window" }
        val surface = Surface.makeRasterN32Premul(side, side)
        surface.canvas.clear(Color.WHITE)
        surface.canvas.drawImageRect(image, src, Rect.makeWH(side.toFloat(), side.toFloat()))
        surface.makeImageSnapshot().encodeToData(EncodedImageFormat.JPEG, 90)?.bytes
    }.getOrNull()
}
