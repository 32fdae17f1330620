/*
 * Checks on Robolectric, with native graphics, the two steps of sharing a card. First, a
 * composable captured through CaptureController is encoded to a real PNG. Second, shareImage
 * writes the bytes under the cache directory and starts a chooser wrapping an ACTION_SEND with a
 * FileProvider content URI and the caption. The second test also resolves the provider from the
 * package manager to check how it is declared in the manifest.
 */
package xyz.garrira.javid.belvirio.core.utils

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import xyz.garrira.javid.belvirio.core.ui.Capturable
import xyz.garrira.javid.belvirio.core.ui.CaptureController

// The shared card on the Android host: the captured card as a PNG, shared through the manifest's FileProvider.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareImageAndroidTest {

    /**
     * The Robolectric application; both the cache directory and started activities are read from
     * it.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun `a captured card is encoded as a PNG`() {
        val controller = CaptureController()
        // ImageComposeScene defaults to density 1, so the 40 × 30 dp box fills the 40 × 30 pixel
        // scene.
        val scene = ImageComposeScene(width = 40, height = 30) {
            Capturable(controller) { Box(Modifier.size(40.dp, 30.dp).background(Color.Red)) }
        }
        // Rendering comes before capture so the capturable has drawn content to return.
        scene.render()
        val png = encodePng(runBlocking { controller.capture() })
        scene.close()

        // The eight-byte PNG signature every PNG file begins with.
        val signature = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10)
        assertArrayEquals(signature, png.copyOf(8))
        val decoded = BitmapFactory.decodeByteArray(png, 0, png.size)
        assertEquals(40, decoded.width)
        assertEquals(30, decoded.height)
        // The centre pixel must be pure red, which proves the content was drawn and not only
        // sized.
        assertEquals(android.graphics.Color.RED, decoded.getPixel(20, 15))
    }

    @Test
    fun `sharing writes the image and opens a chooser with its content URI and the caption`() {
        val bytes = byteArrayOf(1, 2, 3, 4)
        // The file name decides where the image is written and is the last segment of the content
        // URI.
        shareImage(bytes, "card.png", "https://app.queue-app.example/ab12")

        assertArrayEquals(bytes, File(app.cacheDir, "shared_images/card.png").readBytes())
        // Robolectric records the started intent instead of launching anything.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        assertEquals("https://app.queue-app.example/ab12", send.getStringExtra(Intent.EXTRA_TEXT))
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content", uri.scheme)
        // The authority is the package name plus ".fileprovider", matching the provider in the
        // manifest.
        assertEquals("xyz.garrira.javid.belvirio.fileprovider", uri.authority)
        assertEquals(listOf("shared_images", "card.png"), uri.pathSegments)
        // The authority is the manifest's provider, installed in the app.
        val provider = app.packageManager.resolveContentProvider(uri.authority!!, 0)!!
        assertEquals("androidx.core.content.FileProvider", provider.name)
        // The provider is not exported and grants URI permissions, so other apps can read the
        // image only through the permission passed with the intent.
        assertFalse(provider.exported)
        assertTrue(provider.grantUriPermissions)
        // The MIME type comes from the .png extension.
        assertEquals("image/png", app.contentResolver.getType(uri))
    }
}
