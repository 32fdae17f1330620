package xyz.garrira.javid.belvirio.feature.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsDisplayed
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
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import java.io.File
import java.nio.file.Files
import java.util.Properties
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.jetbrains.skia.Image
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import xyz.garrira.javid.belvirio.core.navigation.AppScreens
import xyz.garrira.javid.belvirio.core.navigation.PaymentNavigationManager
import xyz.garrira.javid.belvirio.core.navigation.PaymentResultEvent
import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.core.network.TokenManager
import xyz.garrira.javid.belvirio.core.prefs.PreferencesManager
import xyz.garrira.javid.belvirio.core.state.AppThemeMode
import xyz.garrira.javid.belvirio.core.state.BusinessStateHolder
import xyz.garrira.javid.belvirio.core.state.ThemeStateHolder
import xyz.garrira.javid.belvirio.core.utils.AppConfig
import xyz.garrira.javid.belvirio.di.appModule
import xyz.garrira.javid.belvirio.di.businessModule
import xyz.garrira.javid.belvirio.di.settingsModule
import xyz.garrira.javid.belvirio.domain.BusinessRepository
import xyz.garrira.javid.belvirio.domain.model.business.Business
import xyz.garrira.javid.belvirio.feature.aboutUs.AboutUsScreen
import xyz.garrira.javid.belvirio.feature.share.ShareBusinessScreen
import xyz.garrira.javid.belvirio.feature.version.VersionHandler
import xyz.garrira.javid.belvirio.server.Server
import xyz.garrira.javid.belvirio.server.startServer
import xyz.garrira.javid.belvirio.ui.theme.AppTheme

// The settings hub and the share card on screen (F1, F8), and the jobs that have no view model: about us (F9),
// the theme (A2) and the update sheet (A10).
@OptIn(ExperimentalTestApi::class)
class SettingsScreensTest {

    @Test
    fun `F1 the hub shows the active business and every entry opens its screen`() = runComposeUiTest {
        signIn("09150000001")
        val business = createOnServer("سالن مهرو").also(BusinessStateHolder::selectBusiness)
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
        waitUntil(timeoutMillis = 10_000) { onAllNodes(hasText("سالن مهرو")).fetchSemanticsNodes().isNotEmpty() }
        val entries = listOf(
            "ویرایش" to "edit true", "تغییر کسب‌وکار" to "change", "تنظیمات پیشرفته" to "advanced true",
            "اعلان یادآوری" to "notifications", "پیام‌های خودکار" to "messages", "گزارش پیامک‌ها" to "report",
            "پیامک تبلیغاتی" to "promo", "پیام اطلاعیه" to "notice", "تم برنامه" to "theme",
            "لیست کسب‌وکارها" to "change", "درباره ما" to "about", "خروج از حساب" to "login",
        )
        entries.forEachIndexed { i, (label, expected) ->
            onNodeWithText(label).performScrollTo().performClick()
            waitUntil(timeoutMillis = 10_000) { opened.size == i + 1 }
            assertEquals(label, expected, opened.last())
        }
        assertFalse(TokenManager.hasToken()) // logging out cleared the session first
    }

    @Test
    fun `F8 the card is captured, encoded as a real PNG and shared as a file`() = runComposeUiTest {
        signIn("09150000002")
        val business = createOnServer("کافه سبز").also(BusinessStateHolder::selectBusiness)
        show { ShareBusinessScreen(onBack = {}) }
        val shared = File(AppConfig.dataDir, "shared_images")

        onNodeWithText("اشتراک‌گذاری تصویر").performScrollTo().performClick()
        val poster = File(shared, "belvirio-${business.id}-poster.png")
        waitUntil(timeoutMillis = 10_000) { poster.length() > 0 }
        assertPng(poster, 1080, 1350)
        mainClock.advanceTimeBy(6_000) // the toast, which sits over the button, goes

        onNodeWithText("استوری").performScrollTo().performClick()
        onNodeWithText("اشتراک‌گذاری تصویر").performScrollTo().performClick()
        val story = File(shared, "belvirio-${business.id}-story.png")
        waitUntil(timeoutMillis = 10_000) { story.length() > 0 }
        assertPng(story, 1080, 1920)
    }

    @Test
    fun `F9 about us shows the app and its version`() = runComposeUiTest {
        show { AboutUsScreen(onBackClick = {}) }
        waitUntil(timeoutMillis = 10_000) { onAllNodes(hasText("بلویریو")).fetchSemanticsNodes().isNotEmpty() }
        onNodeWithText("بلویریو").assertIsDisplayed()
        onNodeWithText("نسخه ۱.۰.۰").assertIsDisplayed()
    }

    @Test
    fun `A2 the chosen theme applies at once and is kept for the next start`() = runComposeUiTest {
        show { ThemeScreen(onNavigateBack = {}) }
        onNodeWithText("تیره").performScrollTo().performClick()
        assertEquals(AppThemeMode.DARK, ThemeStateHolder.themeMode.value)
        // What the next start reads: the preferences file.
        val file = File(AppConfig.dataDir, "preferences.properties")
        waitUntil(timeoutMillis = 10_000) {
            file.exists() && Properties().apply { file.inputStream().use { load(it) } }.getProperty("theme_mode") == "DARK"
        }
        assertEquals(AppThemeMode.DARK, PreferencesManager.themeMode.value)
    }

    @Test
    fun `A10 a newer version shows the update sheet, and "later" closes it`() = runComposeUiTest {
        latestVersion(code = 2, force = false) {
            show { VersionHandler() }
            waitUntil(timeoutMillis = 10_000) { onAllNodes(hasText("نسخه جدید برنامه آماده است")).fetchSemanticsNodes().isNotEmpty() }
            onNodeWithText("بعداً یادآوری کن").performClick()
            waitUntil(timeoutMillis = 10_000) { onAllNodes(hasText("نسخه جدید برنامه آماده است")).fetchSemanticsNodes().isEmpty() }
        }
    }

    @Test
    fun `A10 a forced update cannot be dismissed`() = runComposeUiTest {
        latestVersion(code = 2, force = true) {
            show { VersionHandler() }
            waitUntil(timeoutMillis = 10_000) { onAllNodes(hasText("نسخه جدید برنامه آماده است")).fetchSemanticsNodes().isNotEmpty() }
            assertEquals(0, onAllNodes(hasText("بعداً یادآوری کن")).fetchSemanticsNodes().size)
            onNodeWithText("نسخه جدید برنامه آماده است").performTouchInput { swipeDown() }
            waitForIdle()
            onNodeWithText("بروزرسانی برنامه").assertIsDisplayed()
            onNodeWithText("نسخه جدید برنامه آماده است").assertIsDisplayed()
        }
    }

    // ---- Helpers ----

    // The resource strings are padded with spaces to their table slots (DESIGN section 4): match the trimmed text.
    private fun hasText(text: String) = SemanticsMatcher("text is '$text'") { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text.trim() == text } == true
    }

    private fun ComposeUiTest.onNodeWithText(text: String) = onNode(hasText(text))

    /** The screen as the app shows it: themed, under a started lifecycle and a view-model store (a nav entry's part). */
    private fun ComposeUiTest.show(content: @Composable () -> Unit) {
        val owner = object : LifecycleOwner, ViewModelStoreOwner {
            override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
            override val viewModelStore = ViewModelStore()
        }
        setContent {
            CompositionLocalProvider(LocalLifecycleOwner provides owner, LocalViewModelStoreOwner provides owner) {
                AppTheme(AppThemeMode.LIGHT) { content() }
            }
        }
    }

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

    private fun assertPng(file: File, width: Int, height: Int) {
        val bytes = file.readBytes()
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), bytes.copyOf(4))
        val image = Image.makeFromEncoded(bytes)
        assertEquals(width, image.width)
        assertEquals(height, image.height)
    }

    private fun signIn(phone: String) {
        val session = server.accounts.register(phone, "secret1", "مالک")
        val tokens = session["tokens"]!!.jsonObject
        TokenManager.saveTokens(tokens["access"]!!.jsonPrimitive.content, tokens["refresh"]!!.jsonPrimitive.content)
    }

    private fun createOnServer(title: String): Business = runBlocking {
        val result = GlobalContext.get().get<BusinessRepository>().createBusiness(
            Business(id = 0, title = title, category = "other", phone = "02112345678", address = "تهران"),
        )
        (result as ApiResponse.Success).data
    }

    companion object {
        private lateinit var server: Server

        @BeforeClass
        @JvmStatic
        fun start() {
            server = startServer(0)
            System.setProperty("belvirio.baseUrl", "http://127.0.0.1:${server.port}/")
            System.setProperty("belvirio.dataDir", Files.createTempDirectory("belvirio-settings-ui").toString())
            startKoin { modules(appModule, businessModule, settingsModule) }
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            stopKoin()
            server.stop()
        }
    }
}
