package xyz.garrira.javid.belvirio.feature.business

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.pinch
import androidx.compose.ui.test.runComposeUiTest
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import kotlinx.coroutines.runBlocking
import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.Color
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Image as SkiaImage
import org.jetbrains.skia.Paint
import org.jetbrains.skia.Rect
import org.jetbrains.skia.Surface
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.koin.core.context.GlobalContext
import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.core.state.AppThemeMode
import xyz.garrira.javid.belvirio.core.ui.components.ImageCropperDialog
import xyz.garrira.javid.belvirio.di.appModule
import xyz.garrira.javid.belvirio.di.businessModule
import xyz.garrira.javid.belvirio.domain.BusinessRepository
import xyz.garrira.javid.belvirio.feature.createBusiness.CreateBusinessRoute
import xyz.garrira.javid.belvirio.server.Server
import xyz.garrira.javid.belvirio.signIn
import xyz.garrira.javid.belvirio.startBackend
import xyz.garrira.javid.belvirio.stopBackend
import xyz.garrira.javid.belvirio.ui.theme.AppTheme

// Creating a business on the screen: the stepper is filled in and the business is sent for review; the logo cropper.
@OptIn(ExperimentalTestApi::class)
class CreateBusinessScreenTest {

    @Test
    fun `filling the steps and sending creates the business for review`() = runComposeUiTest {
        // A phone no other test uses, so the single business read back at the end is this one.
        server.signIn("09130000099")
        var created = false
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        // In the app the navigation entry is the lifecycle owner; here a resumed one stands in for it.
        val lifecycleOwner = object : LifecycleOwner {
            // createUnsafe skips the registry's main-thread checks; the state is raised to RESUMED
            // once the object exists.
            val registry = LifecycleRegistry.createUnsafe(this)
            override val lifecycle: Lifecycle get() = registry
        }
        lifecycleOwner.registry.currentState = Lifecycle.State.RESUMED
        setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner, LocalLifecycleOwner provides lifecycleOwner) {
                AppTheme(AppThemeMode.LIGHT) {
                    CreateBusinessRoute(
                        businessId = null,
                        onBackClick = {},
                        onBusinessCreated = { created = true },
                        onNavigateToPaymentWebView = {},
                    )
                }
            }
        }

        onNodeWithText("نام کسب‌وکار").performTextInput("سالن مینا")
        onNodeWithText("بعدی").performClick()
        onNodeWithText("دسته‌بندی را انتخاب کنید").assertExists() // the step's check holds the form
        onNodeWithText("دسته‌بندی").performClick()
        // The category options appear only after the picker opens, so their count is polled rather
        // than looked up at once, which would fail on zero.
        waitUntil(timeoutMillis = 5_000) { onAllNodesWithTextCount("سالن زیبایی") > 0 }
        onNodeWithText("سالن زیبایی").performClick()
        onNodeWithText("بعدی").performClick()

        onNodeWithText("شماره تماس").performTextInput("09121234567")
        onNodeWithText("آدرس").performTextInput("تهران، خیابان ولیعصر")
        onNodeWithText("بعدی").performClick()
        onNodeWithText("روزهای تعطیل").assertExists()
        // The day chosen here is the one stored as 5 in closedWeekdays.
        onNodeWithText("جمعه").performClick()
        onNodeWithText("بعدی").performClick()
        onNodeWithText("ذخیره و ارسال برای بررسی").performClick()

        // Sending goes to the backend, so the created dialog is awaited; confirming it is what
        // calls onBusinessCreated.
        waitUntil(timeoutMillis = 10_000) { onAllNodesWithTextCount("کسب‌وکار شما ثبت شد") > 0 }
        onNodeWithText("تأیید").performClick()
        waitUntil(timeoutMillis = 5_000) { created }

        val stored = runBlocking {
            (GlobalContext.get().get<BusinessRepository>().fetchBusinesses(1, 20) as ApiResponse.Success).data.businesses.single()
        }
        assertEquals("سالن مینا", stored.title)
        // The category is stored by its key, not the label that was clicked.
        assertEquals("beauty_salon", stored.category)
        assertEquals(listOf(5), stored.closedWeekdays)
        assertEquals("PENDING", stored.moderationStatus)
    }

    @Test
    fun `the logo cropper zooms out no further than the circle, so the crop is the square shown`() = runComposeUiTest {
        // Red, green and blue thirds: the circle shows the green middle.
        val surface = Surface.makeRasterN32Premul(300, 100)
        // Three 100-pixel squares across the 300 by 100 surface, so the middle third is a green
        // square.
        listOf(Color.RED, Color.GREEN, Color.BLUE).forEachIndexed { i, color ->
            surface.canvas.drawRect(Rect.makeXYWH(i * 100f, 0f, 100f, 100f), Paint().apply { this.color = color })
        }
        val png = surface.makeImageSnapshot().encodeToData(EncodedImageFormat.PNG)!!.bytes
        var cropped: ByteArray? = null
        setContent {
            // The same PNG is given both as raw bytes and as a decoded bitmap.
            ImageCropperDialog(png, SkiaImage.makeFromEncoded(png).toComposeImageBitmap(), onDismiss = {}, onCropped = { cropped = it })
        }
        // A dialog is its own root, so the last root takes the gesture.
        onAllNodes(isRoot()).onLast().performTouchInput {
            // Each finger starts 150 pixels from the centre and ends 20 from it, a pinch that
            // zooms out as far as the dialog allows.
            pinch(center - Offset(150f, 0f), center - Offset(20f, 0f), center + Offset(150f, 0f), center + Offset(20f, 0f))
        }
        onNodeWithText("تأیید و برش").performClick()
        waitUntil(timeoutMillis = 5_000) { cropped != null }
        // A pixel two in from the corner: had the zoom gone past the circle, the red third would
        // reach it.
        val corner = Bitmap.makeFromImage(SkiaImage.makeFromEncoded(cropped!!)).getColor(2, 2)
        assertTrue(Color.getG(corner) > 200 && Color.getR(corner) < 60) // green: none of the red third
    }

    /**
     * Counts the nodes with the text without throwing when there are none, which suits waitUntil.
     */
    private fun androidx.compose.ui.test.ComposeUiTest.onAllNodesWithTextCount(text: String): Int =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size

    companion object {
        private lateinit var server: Server

        @BeforeClass
        @JvmStatic
        fun start() {
            // One backend serves both tests and is stopped after the class.
            server = startBackend("belvirio-create", listOf(appModule, businessModule))
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            stopBackend(server)
        }
    }
}
