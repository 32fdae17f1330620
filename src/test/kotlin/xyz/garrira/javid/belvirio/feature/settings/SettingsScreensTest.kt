/*
 * Renders settings-area screens with Compose UI tests and checks what they show, what their
 * callbacks receive and what they write. `show` wraps each screen in the light theme under a
 * resumed lifecycle and a fresh ViewModelStore, so screens that build their own view models can
 * run. Nodes are matched by trimmed text because resource strings carry padding. A backend started
 * once for the class serves sign-in, business data and the logo. The share test checks the PNG
 * files the screen writes, the theme test reads the preferences file, and the version tests set
 * the server's version answer through latestVersion.
 */
package xyz.garrira.javid.belvirio.feature.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.graphics.toAwtImage
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.test.swipeDown
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import java.awt.image.BufferedImage
import java.io.File
import java.util.Properties
import javax.imageio.ImageIO
import org.jetbrains.skia.Image
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import xyz.garrira.javid.belvirio.core.network.TokenManager
import xyz.garrira.javid.belvirio.core.prefs.PreferencesManager
import xyz.garrira.javid.belvirio.core.state.AppThemeMode
import xyz.garrira.javid.belvirio.core.state.BusinessStateHolder
import xyz.garrira.javid.belvirio.core.state.ThemeStateHolder
import xyz.garrira.javid.belvirio.core.utils.AppConfig
import xyz.garrira.javid.belvirio.createBusiness
import xyz.garrira.javid.belvirio.pngOf
import xyz.garrira.javid.belvirio.di.appModule
import xyz.garrira.javid.belvirio.di.businessModule
import xyz.garrira.javid.belvirio.di.settingsModule
import xyz.garrira.javid.belvirio.feature.aboutUs.AboutUsScreen
import xyz.garrira.javid.belvirio.feature.share.ShareBusinessScreen
import xyz.garrira.javid.belvirio.feature.version.VersionHandler
import xyz.garrira.javid.belvirio.server.Server
import xyz.garrira.javid.belvirio.signIn
import xyz.garrira.javid.belvirio.startBackend
import xyz.garrira.javid.belvirio.stopBackend
import xyz.garrira.javid.belvirio.ui.theme.AppTheme

// The settings hub and the share card on screen, and the jobs that have no view model: about us, the theme and the
// update sheet.
@OptIn(ExperimentalTestApi::class)
class SettingsScreensTest {

    @Test
    fun `the hub shows the active business and every entry opens its screen`() = runComposeUiTest {
        server.signIn("09150000001")
        val business = createBusiness("سالن مهرو").also(BusinessStateHolder::selectBusiness)
        // The callbacks record their target in order, so each click can be checked against one new
        // entry.
        val opened = mutableListOf<String>()
        show {
            SettingsScreen(
                onAboutUsClick = { opened += "about" },
                onChangeBusiness = { opened += "change" },
                onCreateBusinessClick = { opened += "edit ${it == business.id}" },
                onAdvancedSettingsClick = { opened += "advanced ${it == business.id}" },
                onNotificationsClick = { opened += "notifications" },
                onMessagesClick = { opened += "messages" },
                onSmsReportClick = { opened += "report" },
                onEmergencyNoticeClick = { opened += "notice" },
                onThemeClick = { opened += "theme" },
                onPromoCampaignClick = { opened += "promo" },
                onNavigateToLogin = { opened += "login" },
            )
        }
        // The hub loads the business asynchronously, so the title has to appear before any entry
        // is clicked.
        waitUntil(timeoutMillis = 10_000) { onAllNodes(hasText("سالن مهرو")).fetchSemanticsNodes().isNotEmpty() }
        // Pairs each label with the record its callback adds. Both the change and business-list
        // entries lead to onChangeBusiness.
        val entries = listOf(
            "ویرایش" to "edit true", "تغییر کسب‌وکار" to "change", "تنظیمات پیشرفته" to "advanced true",
            "اعلان یادآوری" to "notifications", "پیام‌های خودکار" to "messages", "گزارش پیامک‌ها" to "report",
            "پیامک تبلیغاتی" to "promo", "پیام اطلاعیه" to "notice", "تم برنامه" to "theme",
            "لیست کسب‌وکارها" to "change", "درباره ما" to "about", "خروج از حساب" to "login",
        )
        entries.forEachIndexed { i, (label, expected) ->
            onNodeWithText(label).performScrollTo().performClick()
            // Waiting for the count to reach i + 1 makes sure each click fired exactly one
            // callback before the next label. The label is the assertion message.
            waitUntil(timeoutMillis = 10_000) { opened.size == i + 1 }
            assertEquals(label, expected, opened.last())
        }
        assertFalse(TokenManager.hasToken()) // logging out cleared the session first
    }

    @Test
    fun `the card shows the logo, is captured, encoded as a real PNG and shared as a file`() = runComposeUiTest {
        server.signIn("09150000002")
        // The logo is a 64×64 PNG of solid opaque red, which is what hasLogo searches for.
        val business = createBusiness("کافه سبز", logo = pngOf(64, 64, 0xFFFF0000.toInt())).also(BusinessStateHolder::selectBusiness)
        show { ShareBusinessScreen(onBack = {}) }
        // The share screen writes its images into this directory under the app's data dir.
        val shared = File(AppConfig.dataDir, "shared_images")
        // The logo comes from the stand-in's /media/logos/ through Coil's network fetcher.
        waitUntil(timeoutMillis = 10_000) { onRoot().captureToImage().toAwtImage().hasLogo() }

        onNodeWithText("اشتراک‌گذاری تصویر").performScrollTo().performClick()
        val poster = File(shared, "belvirio-${business.id}-poster.png")
        // A non-empty file means the screen has written it.
        waitUntil(timeoutMillis = 10_000) { poster.length() > 0 }
        // The poster is 1080 × 1350.
        assertPng(poster, 1080, 1350)
        assertTrue(ImageIO.read(poster).hasLogo())
        mainClock.advanceTimeBy(6_000) // the toast, which sits over the button, goes

        // Choosing the story format changes the size of the next image.
        onNodeWithText("استوری").performScrollTo().performClick()
        onNodeWithText("اشتراک‌گذاری تصویر").performScrollTo().performClick()
        val story = File(shared, "belvirio-${business.id}-story.png")
        waitUntil(timeoutMillis = 10_000) { story.length() > 0 }
        // The story is 1080 × 1920.
        assertPng(story, 1080, 1920)
    }

    @Test
    fun `about us shows the app and its version`() = runComposeUiTest {
        show { AboutUsScreen(onBackClick = {}) }
        waitUntil(timeoutMillis = 10_000) { onAllNodes(hasText("بلویریو")).fetchSemanticsNodes().isNotEmpty() }
        onNodeWithText("بلویریو").assertIsDisplayed()
        // The version label is matched in Persian digits.
        onNodeWithText("نسخه ۱.۰.۰").assertIsDisplayed()
    }

    @Test
    fun `the chosen theme applies at once and is kept for the next start`() = runComposeUiTest {
        show { ThemeScreen(onNavigateBack = {}) }
        onNodeWithText("تیره").performScrollTo().performClick()
        // The theme holder changes at once on click.
        assertEquals(AppThemeMode.DARK, ThemeStateHolder.themeMode.value)
        // What the next start reads: the preferences file.
        val file = File(AppConfig.dataDir, "preferences.properties")
        // The file is written after the click, so the test waits until it exists and its
        // theme_mode property reads DARK.
        waitUntil(timeoutMillis = 10_000) {
            file.exists() && Properties().apply { file.inputStream().use { load(it) } }.getProperty("theme_mode") == "DARK"
        }
        assertEquals(AppThemeMode.DARK, PreferencesManager.themeMode.value)
    }

    @Test
    fun `a newer version shows the update sheet, and "later" closes it`() = runComposeUiTest {
        // With version code 2 reported and force off, the sheet offers a later option.
        latestVersion(code = 2, force = false) {
            show { VersionHandler() }
            waitUntil(timeoutMillis = 10_000) { onAllNodes(hasText("نسخه جدید برنامه آماده است")).fetchSemanticsNodes().isNotEmpty() }
            onNodeWithText("بعداً یادآوری کن").performClick()
            waitUntil(timeoutMillis = 10_000) { onAllNodes(hasText("نسخه جدید برنامه آماده است")).fetchSemanticsNodes().isEmpty() }
        }
    }

    @Test
    fun `a forced update cannot be dismissed`() = runComposeUiTest {
        latestVersion(code = 2, force = true) {
            show { VersionHandler() }
            waitUntil(timeoutMillis = 10_000) { onAllNodes(hasText("نسخه جدید برنامه آماده است")).fetchSemanticsNodes().isNotEmpty() }
            // A forced update shows no later option.
            assertEquals(0, onAllNodes(hasText("بعداً یادآوری کن")).fetchSemanticsNodes().size)
            // Swiping the sheet down must not dismiss it.
            onNodeWithText("نسخه جدید برنامه آماده است").performTouchInput { swipeDown() }
            waitForIdle()
            onNodeWithText("بروزرسانی برنامه").assertIsDisplayed()
            // Both the update button and the title are still shown after the swipe.
            onNodeWithText("نسخه جدید برنامه آماده است").assertIsDisplayed()
        }
    }

    // ---- Helpers ----

    // The resource strings are padded with spaces to their table slots (DESIGN section 4): match the trimmed text.
    private fun hasText(text: String) = SemanticsMatcher("text is '$text'") { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text.trim() == text } == true
    }

    /**
     * This version replaces the library's by-text finder with the trimmed matcher. onNode fails
     * when no node or more than one node matches.
     */
    private fun ComposeUiTest.onNodeWithText(text: String) = onNode(hasText(text))

    /** The screen as the app shows it: themed, under a started lifecycle and a view-model store (a nav entry's part). */
    private fun ComposeUiTest.show(content: @Composable () -> Unit) {
        // One object acts as both lifecycle owner and store owner, so composables that read either
        // local find it.
        val owner = object : LifecycleOwner, ViewModelStoreOwner {
            // createUnsafe skips the main-thread checks. RESUMED lets lifecycle-aware collection
            // run at once.
            override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
            // Each show gets a new store, so view models never carry over between screens or
            // tests.
            override val viewModelStore = ViewModelStore()
        }
        setContent {
            CompositionLocalProvider(LocalLifecycleOwner provides owner, LocalViewModelStoreOwner provides owner) {
                // The theme is fixed to LIGHT whatever the saved mode is.
                AppTheme(AppThemeMode.LIGHT) { content() }
            }
        }
    }

    /**
     * Sets the server's version answer only for the block. The finally block clears it even when
     * an assertion fails.
     */
    private fun latestVersion(code: Int, force: Boolean, block: () -> Unit) {
        System.setProperty("belvirio.server.latestVersionCode", code.toString())
        System.setProperty("belvirio.server.forceUpdate", force.toString())
        try {
            block()
        } finally {
            System.clearProperty("belvirio.server.latestVersionCode")
            System.clearProperty("belvirio.server.forceUpdate")
        }
    }

    /** The red test logo shows somewhere in the picture. */
    private fun BufferedImage.hasLogo() =
        (0 until width step 2).any { x -> (0 until height step 2).any { y -> getRGB(x, y) and 0xFFFFFF == 0xFF0000 } }

    private fun assertPng(file: File, width: Int, height: Int) {
        val bytes = file.readBytes()
        // A PNG starts with 0x89 followed by "PNG".
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), bytes.copyOf(4))
        // Skia decodes the bytes, which proves the file is a complete image and gives its size.
        val image = Image.makeFromEncoded(bytes)
        assertEquals(width, image.width)
        assertEquals(height, image.height)
    }

    companion object {
        private lateinit var server: Server

        @BeforeClass
        @JvmStatic
        fun start() {
            // The server gets its own name and the same three modules as the flow tests.
            server = startBackend("belvirio-settings-ui", listOf(appModule, businessModule, settingsModule))
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            // Stops the server started in start().
            stopBackend(server)
        }
    }
}
