/*
 * Drives the whole app through Compose UI tests. Each test seeds accounts, businesses, visitors or
 * appointments on the Server started once for the class, renders App() under a hand-made lifecycle
 * and view-model owner, then types, clicks and waits on text, content descriptions or server
 * state. The tests share process-wide singletons (TokenManager, BusinessStateHolder and
 * PreferencesManager), so setUp and tearDown reset them around each test. Every wait polls the
 * semantics tree for at most 10 seconds instead of asserting at once, because screens fill from
 * asynchronous server calls.
 */
package xyz.garrira.javid.belvirio.app

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.test.swipeUp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.setMain
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.koin.core.context.GlobalContext
import xyz.garrira.javid.belvirio.App
import xyz.garrira.javid.belvirio.core.navigation.NavigationEvent
import xyz.garrira.javid.belvirio.core.navigation.NotificationNavigationManager
import xyz.garrira.javid.belvirio.core.navigation.PaymentNavigationManager
import xyz.garrira.javid.belvirio.core.navigation.PaymentResultEvent
import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.core.network.TokenManager
import xyz.garrira.javid.belvirio.core.prefs.PreferencesManager
import xyz.garrira.javid.belvirio.core.state.BusinessStateHolder
import xyz.garrira.javid.belvirio.core.utils.DateTimeUtils
import xyz.garrira.javid.belvirio.createBusiness
import xyz.garrira.javid.belvirio.data.localDataSource.visitor.VisitorDao
import xyz.garrira.javid.belvirio.di.appModules
import xyz.garrira.javid.belvirio.domain.UserRepository
import xyz.garrira.javid.belvirio.domain.VisitorRepository
import xyz.garrira.javid.belvirio.server.Server
import xyz.garrira.javid.belvirio.signIn
import xyz.garrira.javid.belvirio.startBackend
import xyz.garrira.javid.belvirio.stopBackend

// The whole program from App(), with Koin started as Main.kt starts it, against the backend stand-in.
@OptIn(ExperimentalTestApi::class)
class AppTest {

    /**
     * Runs before each test and resets the shared singletons the previous test may have changed.
     */
    @Before
    fun setUp() {
        // Clearing the selection keeps a business picked in an earlier test from skipping the
        // business list or Home.
        BusinessStateHolder.clearBusiness()
        // setDefaultBusinessId suspends, so it runs under runBlocking and is finished before the
        // app is shown.
        runBlocking { PreferencesManager.setDefaultBusinessId(null) }
        // With permission already granted, the notification prompt stays hidden; only the
        // default-business test sets this to false to make the prompt appear.
        PreferencesManager.setNotificationPermissionGranted(true)
    }

    @After
    fun tearDown() {
        // Without a token the next test starts at the login screen unless it signs in itself.
        TokenManager.clearTokens()
    }

    @Test
    fun `without a token the login shows, and logging in leads to the business list`() = runComposeUiTest {
        // The account exists only on the server, and no token is stored, so App() opens on the
        // login screen.
        server.accounts.register("09170000001", "secret1", "مالک")
        showApp()
        onNodeWithText("شماره موبایل").performTextInput("09170000001")
        onNodeWithText("رمز عبور").performTextInput("secret1")
        onNodeWithText("ورود").performClick()
        // Passes once the business list title appears; the token is checked only after that, when
        // the login call has finished.
        waitForText("لیست کسب‌وکارها")
        assertTrue(TokenManager.hasToken())
    }

    @Test
    fun `the default business comes back, the bar is on top-level routes only, and Allow turns notifications on`() =
        runComposeUiTest {
            // owner is kept so the business can be read back from the server under that account
            // below.
            val owner = server.signIn("09170000002")
            val business = createBusiness("سالن نسترن")
            runBlocking { PreferencesManager.setDefaultBusinessId(business.id) }
            // false makes the app show its permission prompt, which the test answers below.
            PreferencesManager.setNotificationPermissionGranted(false)
            showApp()

            waitForBar() // the main screens, with no business picked by hand
            waitForText("اجازه بده")
            onNodeWithText("اجازه بده", substring = true).performClick()
            // The click counts only when the server's copy of the business has
            // notification_enabled set to true, not just when local state changes.
            waitUntil(timeoutMillis = 10_000) {
                server.businesses.get(owner, business.id)["notification_enabled"]?.jsonPrimitive?.boolean == true
            }
            assertTrue(PreferencesManager.notificationPermissionGranted.value)

            onNodeWithText("م").performClick() // the settings tab shows the owner's initial
            clickSetting("تم برنامه")
            // Theme settings is not a top-level route, so the bar's Visitors tab must leave the
            // semantics tree.
            waitUntil(timeoutMillis = 10_000) { onAllNodes(hasContentDescription(BAR_TAB)).fetchSemanticsNodes().isEmpty() }
        }

    @Test
    fun `a 429 shows the server's message and a 401 goes back to the login`() = runComposeUiTest {
        server.signIn("09170000003")
        BusinessStateHolder.selectBusiness(createBusiness("کلینیک آرام"))
        showApp()
        waitForBar()

        // Repository calls made outside the UI still reach the running app, because the app reacts
        // to the process-wide errors they raise.
        val users = koin<UserRepository>()
        // The second OTP request comes right after the first, so the server answers 429 and the
        // app shows the server's own message.
        runBlocking { users.sendOTP("09170000003"); users.sendOTP("09170000003") }
        waitForText("ثانیه دیگر دوباره درخواست کنید")

        // A token the server refuses, so the next authenticated call gets a 401.
        TokenManager.saveTokens("expired", "expired")
        runBlocking { users.syncSubscription() }
        waitForText("نشست شما منقضی شده است")
        waitForText("ورود")
        // After the 401 the token is gone and the selected business is cleared as well.
        assertFalse(TokenManager.hasToken())
        assertTrue(BusinessStateHolder.selectedBusiness.value == null)
    }

    @Test
    fun `logging out clears the token, the local data and the stored account, and the next login stores it again`() = runComposeUiTest {
        server.signIn("09170000004")
        val business = createBusiness("آرایشگاه ماهان").also(BusinessStateHolder::selectBusiness)
        // The cast below needs Success; if creation failed, the test stops there with a
        // ClassCastException.
        val visitor = runBlocking { koin<VisitorRepository>().createVisitor(business.id, "سارا", "09351234568") }
        val users = koin<UserRepository>()
        showApp()
        waitUntil(timeoutMillis = 10_000) { runBlocking { users.observeSubscription().first() } != null } // Home's sync
        onNodeWithText("م").performClick() // the settings tab shows the stored owner's initial
        // Swiping first moves the settings list clear of the floating bar before the logout entry
        // is clicked.
        clickSetting("خروج از حساب")
        waitForText("ورود")
        assertFalse(TokenManager.hasToken())
        runBlocking {
            // Logging out must also remove the locally stored visitor, not only the token.
            assertNull(koin<VisitorDao>().getVisitorById((visitor as ApiResponse.Success).data.id))
            assertNull(users.observeCurrentUser().first())
            assertNull(users.observeSubscription().first())
        }
        // Logging in again stores the account, which the avatar shows.
        onNodeWithText("شماره موبایل").performTextInput("09170000004")
        onNodeWithText("رمز عبور").performTextInput("secret1")
        onNodeWithText("ورود").performClick()
        // The stored user is written again only by this second login; the test waits until its
        // name shows up.
        waitUntil(timeoutMillis = 10_000) { runBlocking { users.observeCurrentUser().first()?.name } == "مالک" }
    }

    @Test
    fun `a notification opens the visitor's details, and the gateway's result shows its dialog`() = runComposeUiTest {
        server.signIn("09170000005")
        val business = createBusiness("مطب دکتر نیک")
        BusinessStateHolder.selectBusiness(business)
        val visitor = runBlocking { koin<VisitorRepository>().createVisitor(business.id, "سارا احمدی", "09351234567") }
        val visitorId = (visitor as ApiResponse.Success).data.id
        showApp()
        waitForBar()

        // Posting the event is how a tapped notification reaches the UI, and here it opens that
        // visitor's details screen.
        NotificationNavigationManager.post(NavigationEvent.ToVisitorDetails(visitorId))
        waitForText("سارا احمدی")
        waitForText("جزئیات مشتری")

        // A failed gateway result; ref and amount are only what the dialog receives.
        PaymentNavigationManager.onPaymentResult(PaymentResultEvent(success = false, ref = "4821", amount = "290000"))
        waitForText("پرداخت انجام نشد")
        onNodeWithText("بازگشت به خانه").performClick()
        // Clicking the dialog's button must both close it and return to Home.
        waitUntil(timeoutMillis = 10_000) { onAllNodes(hasText("پرداخت انجام نشد")).fetchSemanticsNodes().isEmpty() }
        waitForBar() // back on Home, a top-level route
    }

    @Test
    fun `the Visitors tab and Home show what changed while away, and the add button opens the visitor selection`() =
        runComposeUiTest {
            server.signIn("09170000006")
            val business = createBusiness("آرایشگاه پونه")
            BusinessStateHolder.selectBusiness(business)
            showApp()
            waitForBar()
            onNode(hasContentDescription(BAR_TAB)).performClick()
            waitForText("صف امروز خالی است")

            // The visitor and appointment are created on the server directly, so the app sees them
            // only by loading again when a screen is revisited.
            val sara = server.visitors.add(business.id, "سارا", "09170060001")
            // One minute after the start of today, so the appointment falls in today's queue with
            // status WAITING.
            val booked = server.appointments.add(business.id, sara.id, DateTimeUtils.startOfTodayMillis() + 60_000, "WAITING")
            onNode(hasContentDescription("خانه")).performClick()
            waitForText("سارا") // in Home's queue
            onNode(hasContentDescription(BAR_TAB)).performClick()
            waitForText("انجام شد") // on Sara's card in the tab's queue
            // Completing from the card must reach the server; the next line waits on the server
            // record, not on the UI.
            onNodeWithText("انجام شد", substring = true).performClick()
            waitUntil(timeoutMillis = 10_000) { server.appointments.get(booked.id).status == "COMPLETED" }

            onNode(hasContentDescription("خانه")).performClick()
            // Both texts must be on one node: the completed count showing the Persian digit one
            // next to its label.
            waitUntil(timeoutMillis = 10_000) { onAllNodes(hasText("۱") and hasText("انجام‌شده‌ها")).fetchSemanticsNodes().isNotEmpty() }
            // Once completed, the visitor's name leaves Home's queue entirely.
            waitUntil(timeoutMillis = 10_000) { onAllNodes(hasText("سارا")).fetchSemanticsNodes().isEmpty() } // out of the queue
            onNode(hasContentDescription(BAR_TAB)).performClick()
            onNode(hasContentDescription("ایجاد نوبت جدید")).performClick() // above the floating bar, not under it
            waitForText("انتخاب مشتری")
        }

    /**
     * Hosts App() the way a window would, so lifecycle-aware collection and viewModel() lookups
     * work in the test.
     */
    private fun ComposeUiTest.showApp() {
        // The window provides these in the program; here a plain started owner stands in.
        val owner = object : LifecycleOwner, ViewModelStoreOwner {
            // createUnsafe skips the main-thread checks, and setting RESUMED directly makes
            // lifecycle-bound collectors run at once.
            override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
            override val viewModelStore = ViewModelStore()
        }
        setContent {
            CompositionLocalProvider(LocalLifecycleOwner provides owner, LocalViewModelStoreOwner provides owner) { App() }
        }
    }

    /** Scrolls the settings list to its end, clear of the floating bar, and opens an entry. */
    private fun ComposeUiTest.clickSetting(label: String) {
        // The first scrollable node is taken to be the settings list; the swipe reaches entries
        // near its end.
        onAllNodes(hasScrollAction()).onFirst().performTouchInput { swipeUp() }
        onNodeWithText(label).performClick()
    }

    /**
     * The bar counts as shown once its Visitors tab, found by content description, is present.
     */
    private fun ComposeUiTest.waitForBar() =
        waitUntil(timeoutMillis = 10_000) { onAllNodes(hasContentDescription(BAR_TAB)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Substring matching lets a message be found inside a longer text.
     */
    private fun ComposeUiTest.waitForText(text: String) =
        waitUntil(timeoutMillis = 10_000) { onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Resolves from the global Koin context, which start sets up before any test runs.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    companion object {
        private const val BAR_TAB = "مشتریان اخیر" // the bottom bar's Visitors tab
        // Set in start and used by every test to seed accounts, businesses, visitors and
        // appointments.
        private lateinit var server: Server

        @BeforeClass
        @JvmStatic
        fun start() {
            // Set once: surefire gives each test class its own JVM, and a view model's work that ends on another
            // thread after its test must not meet the main dispatcher being swapped.
            Dispatchers.setMain(UnconfinedTestDispatcher())
            // The server and the app's modules come up once for the whole class; stop shuts them
            // down.
            server = startBackend("belvirio-app", appModules)
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            // Stops the server that start created.
            stopBackend(server)
        }
    }
}
