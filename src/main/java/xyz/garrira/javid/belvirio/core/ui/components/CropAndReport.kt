/*
 * Crops the source image to a square on a background dispatcher, clears the busy flag, then
 * reports the cropped bytes or dismisses.
 */
package xyz.garrira.javid.belvirio.core.ui.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.garrira.javid.belvirio.core.utils.cropImageToSquare

private suspend fun cropAndReport(
    onCropped: (ByteArray) -> Unit,
    onDismiss: () -> Unit,
    source: ByteArray,
    window: FloatArray,
    isWorking: MutableState<Boolean>
) {
    val cropped = withContext(Dispatchers.Default) {
        cropImageToSquare(
            source,
            window[0],
            window[1],
            window[2],
            window[3]
        )
    }
    isWorking.value = false
    // A null crop result is treated as failure and dismisses instead of reporting.
    if (cropped != null) onCropped(cropped) else onDismiss()
}
