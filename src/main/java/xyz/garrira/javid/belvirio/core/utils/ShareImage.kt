/*
 * Per-platform hooks to encode a Compose bitmap as PNG and share image bytes.
 */
package xyz.garrira.javid.belvirio.core.utils

import androidx.compose.ui.graphics.ImageBitmap

expect fun encodePng(image: ImageBitmap): ByteArray

expect fun shareImage(bytes: ByteArray, fileName: String, caption: String)
