// Stand-in for Compose's Android graphics bridge (Compose for Android is not served here): copies the
// pixels of a Compose ImageBitmap into an android.graphics.Bitmap.
package androidx.compose.ui.graphics

import android.graphics.Bitmap

fun ImageBitmap.asAndroidBitmap(): Bitmap {
    val pixels = IntArray(width * height)
    readPixels(pixels)
    return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
}
