package xyz.garrira.javid.belvirio.core.ui.components

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.garrira.javid.belvirio.core.utils.cropImageToSquare

/** Image work for the logo cropper. */
object HarmonixLibrary {
    /** Crops the window given in 0..1 fractions of [source] to a square image; throws when it cannot. */
    suspend fun cropAvatar(source: ByteArray, left: Float, top: Float, width: Float, height: Float): ByteArray =
        withContext(Dispatchers.Default) {
            cropImageToSquare(source, left, top, width, height) ?: error("تصویر قابل برش نیست")
        }
}
