/*
 * Encodes a Compose image as PNG bytes and shares them through the Android share sheet. shareImage
 * writes the bytes to a file under the app cache, exposes it as a FileProvider content URI and
 * starts a send chooser with that URI.
 */
package xyz.garrira.javid.belvirio.core.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.core.content.FileProvider
import xyz.garrira.javid.belvirio.BelviRioApp
import java.io.ByteArrayOutputStream
import java.io.File

actual fun encodePng(image: ImageBitmap): ByteArray {
    val output = ByteArrayOutputStream()
    // PNG is lossless, so the quality value of 100 has no effect on the result.
    image.asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, output)
    return output.toByteArray()
}

actual fun shareImage(bytes: ByteArray, fileName: String, caption: String) {
    val context: Context = BelviRioApp.appContext
    // mkdirs creates the folder on first use, and writeBytes replaces any earlier file with the
    // same name.
    val cacheDir = File(context.cacheDir, "shared_images").apply { mkdirs() }
    val file = File(cacheDir, fileName).apply { writeBytes(bytes) }
    val uri = FileProvider.getUriForFile(
        context,
        "${context.packageName}.fileprovider",
        file,
    )
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "image/png"
        putExtra(Intent.EXTRA_STREAM, uri)
        if (caption.isNotBlank()) putExtra(Intent.EXTRA_TEXT, caption)
        // This flag lets the receiving app read the content URI.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    // FLAG_ACTIVITY_NEW_TASK is needed because an application context, not an Activity, starts the
    // chooser.
    context.startActivity(
        Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
    )
}
