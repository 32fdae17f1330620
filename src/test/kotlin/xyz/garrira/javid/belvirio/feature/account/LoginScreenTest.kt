package xyz.garrira.javid.belvirio.feature.account

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.runComposeUiTest
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import xyz.garrira.javid.belvirio.core.state.AppThemeMode
import xyz.garrira.javid.belvirio.di.appModule
import xyz.garrira.javid.belvirio.di.businessModule
import xyz.garrira.javid.belvirio.feature.login.LoginScreen
import xyz.garrira.javid.belvirio.server.Server
import xyz.garrira.javid.belvirio.startBackend
import xyz.garrira.javid.belvirio.stopBackend
import xyz.garrira.javid.belvirio.ui.theme.AppTheme

@OptIn(ExperimentalTestApi::class)
class LoginScreenTest {

    @Test
    fun `typing phone and password and pressing the button logs in`() = runComposeUiTest {
        // The account must exist before the screen is shown, and its password has to match the one
        // typed below.
        server.accounts.register(PHONE, "secret1", "علی")
        var loggedIn = false
        // In the app the window and the navigation entry provide these; here a plain started owner stands in.
        val owner = object : LifecycleOwner, ViewModelStoreOwner {
            // createUnsafe skips the registry's main-thread checks, and RESUMED lets anything in
            // the screen that waits on the lifecycle run.
            override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
            override val viewModelStore = ViewModelStore()
        }
        setContent {
            CompositionLocalProvider(LocalLifecycleOwner provides owner, LocalViewModelStoreOwner provides owner) {
                AppTheme(AppThemeMode.LIGHT) {
                    LoginScreen(onLoginSuccess = { loggedIn = true }, onForgotPassword = {}, onRegisterClick = {})
                }
            }
        }

        onNodeWithText("شماره موبایل").performTextInput(PHONE)
        onNodeWithText("رمز عبور").performTextInput("secret1")
        onNodeWithText("ورود").performClick()

        // The login answer comes back from the server asynchronously, so the flag is polled; the
        // test fails if the callback has not set it within ten seconds.
        waitUntil(timeoutMillis = 10_000) { loggedIn }
    }

    companion object {
        /**
         * Used both to register the account and as the typed phone, so the two cannot drift apart.
         */
        private const val PHONE = "09120000009"
        private lateinit var server: Server

        @BeforeClass
        @JvmStatic
        fun start() {
            server = startBackend("belvirio-login", listOf(appModule, businessModule))
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            stopBackend(server)
        }
    }
}
