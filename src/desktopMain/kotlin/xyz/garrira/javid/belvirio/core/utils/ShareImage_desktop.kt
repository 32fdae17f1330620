package xyz.garrira.javid.belvirio.core.utils

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asSkiaBitmap
import java.awt.Desktop
import java.awt.GraphicsEnvironment
import java.awt.Toolkit
import java.awt.datatransfer.StringSelection
import java.io.File
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Image

actual fun encodePng(image: ImageBitmap): ByteArray =
    Image.makeFromBitmap(image.asSkiaBitmap()).encodeToData(EncodedImageFormat.PNG)!!.bytes

/**
 * The desktop's stand-in for the share sheet: the image is written to `<dataDir>/shared_images/` and opened with the
 * system's viewer, and the caption goes to the clipboard, when the desktop offers them.
 */
actual fun shareImage(bytes: ByteArray, fileName: String, caption: String) {
    val file = File(File(AppConfig.dataDir, "shared_images").apply { mkdirs() }, fileName)
    file.writeBytes(bytes)
    if (GraphicsEnvironment.isHeadless()) return
    if (caption.isNotBlank()) Toolkit.getDefaultToolkit().systemClipboard.setContents(StringSelection(caption), null)
    if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
        runCatching { Desktop.getDesktop().open(file) } // no viewer for PNG files: the file stays written
    }
}
