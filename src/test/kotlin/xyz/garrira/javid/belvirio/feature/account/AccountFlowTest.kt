/*
 * Exercises login, registration, OTP sending and password reset through the view models resolved
 * from Koin, against the Server started for the class. Main runs on an UnconfinedTestDispatcher
 * tied to a shared TestCoroutineScheduler, so the OTP countdown advances only when the test moves
 * virtual time. An HttpSend interceptor counts each request the app's client sends, which lets
 * tests prove that a resend held by the countdown, or a form that fails local checks, makes no
 * call. Each test starts with no token.
 */
package xyz.garrira.javid.belvirio.feature.account

import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.TestCoroutineScheduler
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import xyz.garrira.javid.belvirio.core.network.ApiClient
import xyz.garrira.javid.belvirio.core.network.TokenManager
import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.core.utils.toPersianDigits
import xyz.garrira.javid.belvirio.di.appModule
import xyz.garrira.javid.belvirio.di.businessModule
import xyz.garrira.javid.belvirio.domain.usecase.user.HasTokenUseCase
import xyz.garrira.javid.belvirio.feature.forgetPassword.resetPassword.ResetPasswordEvent
import xyz.garrira.javid.belvirio.feature.forgetPassword.resetPassword.ResetPasswordIntent
import xyz.garrira.javid.belvirio.feature.forgetPassword.resetPassword.ResetPasswordViewModel
import xyz.garrira.javid.belvirio.feature.forgetPassword.sendOTP.SendOTPEvent
import xyz.garrira.javid.belvirio.feature.forgetPassword.sendOTP.SendOTPIntent
import xyz.garrira.javid.belvirio.feature.forgetPassword.sendOTP.SendOTPViewModel
import xyz.garrira.javid.belvirio.feature.login.LoginEvent
import xyz.garrira.javid.belvirio.feature.login.LoginIntent
import xyz.garrira.javid.belvirio.feature.login.LoginViewModel
import xyz.garrira.javid.belvirio.feature.register.RegisterEvent
import xyz.garrira.javid.belvirio.feature.register.RegisterIntent
import xyz.garrira.javid.belvirio.feature.register.RegisterViewModel
import xyz.garrira.javid.belvirio.next
import xyz.garrira.javid.belvirio.server.Server
import xyz.garrira.javid.belvirio.startBackend
import xyz.garrira.javid.belvirio.stopBackend
import xyz.garrira.javid.belvirio.until

// Login, registration and the password reset through the view models as Koin wires them, against the backend
// stand-in on a free port.
class AccountFlowTest {

    @Before
    fun setUp() {
        // Clearing tokens makes every test start signed out, so a token check reflects only that
        // test's calls.
        TokenManager.clearTokens()
    }

    @Test
    fun `login - a wrong password gets the server's message, the right one opens the session`() {
        server.accounts.register(ALI, "secret1", "علی")
        val login = koin<LoginViewModel>()

        // The phone is typed in Persian digits and still matches the registered account, so the
        // view model accepts them.
        login.sendIntent(LoginIntent.PhoneChanged(ALI.toPersianDigits()))
        login.sendIntent(LoginIntent.PasswordChanged("wrong12"))
        login.sendIntent(LoginIntent.Submit)
        assertEquals(LoginEvent.ShowToast(WRONG_PASSWORD), login.events.next())
        // A refused login stores no token.
        assertFalse(koin<HasTokenUseCase>()())

        login.sendIntent(LoginIntent.PasswordChanged("secret1"))
        login.sendIntent(LoginIntent.Submit)
        assertEquals(LoginEvent.NavigateToHome, login.events.next())
        assertTrue(koin<HasTokenUseCase>()())
    }

    @Test
    fun `register - the account is created and signed in, the same phone is refused the second time`() {
        // A fresh view model each time, so the second attempt starts from empty fields.
        fun register(): RegisterEvent {
            val register = koin<RegisterViewModel>()
            register.sendIntent(RegisterIntent.NameChanged("مریم"))
            register.sendIntent(RegisterIntent.PhoneChanged(MARYAM))
            register.sendIntent(RegisterIntent.PasswordChanged("secret2"))
            register.sendIntent(RegisterIntent.ConfirmPasswordChanged("secret2"))
            register.sendIntent(RegisterIntent.Submit)
            return register.events.next()
        }

        assertEquals(RegisterEvent.RegisterSuccess, register())
        assertTrue(TokenManager.hasToken())
        server.accounts.login(MARYAM, "secret2") // throws when the account is not there
        // The second registration of the same phone is refused with the server's message.
        assertEquals(RegisterEvent.ShowToast("این شماره موبایل قبلاً ثبت شده است"), register())
    }

    @Test
    fun `a code is sent and the countdown holds the resend until it ends`() {
        server.accounts.register(REZA, "secret3", "رضا")
        val otp = koin<SendOTPViewModel>()

        otp.sendIntent(SendOTPIntent.PhoneChanged(REZA))
        otp.sendIntent(SendOTPIntent.SendOTPAgain(REZA))
        // The first send starts a 120-second countdown that blocks resending.
        otp.uiState.until { it.codeSent && it.remainingSeconds == 120 && !it.canResend }
        // The server holds the last code it sent; it has six digits.
        assertTrue(server.accounts.lastOtp(REZA)!!.length == 6)

        tickUntil { otp.uiState.value.remainingSeconds < 120 }
        // tickUntil stopped after one second of virtual time, so exactly 119 seconds remain.
        assertEquals(119, otp.uiState.value.remainingSeconds)
        // A resend during the countdown must not send a request, so the counter stays as it was.
        val sent = requests.get()
        otp.sendIntent(SendOTPIntent.SendOTPAgain(REZA))
        assertEquals(sent, requests.get())

        // Moving a full 120 seconds past the countdown ends it, and runCurrent runs the tasks now
        // due.
        scheduler.advanceTimeBy(120_000)
        scheduler.runCurrent()
        assertTrue(otp.uiState.value.canResend)
        // The resend goes out; within the server's real 60 s pause it answers with its own message.
        otp.sendIntent(SendOTPIntent.SendOTPAgain(REZA))
        // The server, not the view model, refuses this second send because its own pause has not
        // passed.
        val answer = otp.events.next() as SendOTPEvent.ShowToast
        assertTrue(answer.message, answer.message.startsWith("لطفاً"))
        // Exactly one request went out for the resend.
        assertEquals(sent + 1, requests.get())
    }

    @Test
    fun `a wrong code is refused, the right one leads to the reset with a token`() {
        server.accounts.register(SARA, "secret4", "سارا")
        val otp = koin<SendOTPViewModel>()
        otp.sendIntent(SendOTPIntent.PhoneChanged(SARA))
        otp.sendIntent(SendOTPIntent.SendOTPAgain(SARA))
        otp.uiState.until { it.codeSent }
        val code = server.accounts.lastOtp(SARA)!!

        // Picks a six-digit code that is sure to differ from the real one.
        otp.sendIntent(SendOTPIntent.OTPChanged(if (code == "000000") "111111" else "000000", SARA))
        assertEquals(SendOTPEvent.ShowToast("کد تأیید اشتباه است یا منقضی شده است"), otp.events.next())

        // The correct code in Persian digits is accepted.
        otp.sendIntent(SendOTPIntent.OTPChanged(code.toPersianDigits(), SARA))
        val next = otp.events.next() as SendOTPEvent.NavigateToResetPassword
        assertEquals(SARA, next.phone)
        assertTrue(next.resetToken.isNotBlank())
    }

    @Test
    fun `the new password replaces the old one and the reset token works once`() {
        server.accounts.register(NIMA, "oldpass1", "نیما")
        server.accounts.sendOtp(NIMA)
        // The reset token comes straight from the server, so this test starts at the reset screen.
        val token = server.accounts.verifyOtp(NIMA, server.accounts.lastOtp(NIMA)!!)

        // The phone and token reach the view model as Koin parameters.
        val reset = koin<ResetPasswordViewModel> { parametersOf(NIMA, token) }
        reset.sendIntent(ResetPasswordIntent.NewPasswordChanged("newpass1"))
        reset.sendIntent(ResetPasswordIntent.ConfirmPasswordChanged("newpass2"))
        reset.sendIntent(ResetPasswordIntent.Submit)
        // A mismatched confirmation is caught on the field itself.
        reset.uiState.until { it.confirmPasswordError == "تکرار رمز عبور با رمز عبور یکسان نیست" }

        reset.sendIntent(ResetPasswordIntent.ConfirmPasswordChanged("newpass1"))
        reset.sendIntent(ResetPasswordIntent.Submit)
        // Only the toast's type is compared, with the type of a success message; its text is not
        // checked.
        assertTrue((reset.events.next() as ResetPasswordEvent.ShowToast).message.type == UiMessage.success("").type)
        assertEquals(ResetPasswordEvent.NavigateToLogin, reset.events.next())

        // After the reset, the old password is refused and the new one signs in.
        assertEquals(LoginEvent.ShowToast(WRONG_PASSWORD), login(NIMA, "oldpass1"))
        assertEquals(LoginEvent.NavigateToHome, login(NIMA, "newpass1"))

        // Reusing the same token must fail on the server, since a reset token works only once.
        val again = koin<ResetPasswordViewModel> { parametersOf(NIMA, token) }
        again.sendIntent(ResetPasswordIntent.NewPasswordChanged("newpass3"))
        again.sendIntent(ResetPasswordIntent.ConfirmPasswordChanged("newpass3"))
        again.sendIntent(ResetPasswordIntent.Submit)
        assertEquals(
            ResetPasswordEvent.ShowToast(UiMessage.error("درخواست بازیابی نامعتبر است یا قبلاً استفاده شده است")),
            again.events.next(),
        )
    }

    @Test
    fun `empty or malformed phone, password and code are refused on the fields before any call`() {
        // Every check below must fail locally, so the request count must end where it starts.
        val before = requests.get()

        val login = koin<LoginViewModel>()
        login.sendIntent(LoginIntent.Submit)
        login.uiState.until { it.phoneError == "شماره موبایل را وارد کنید" && it.passwordError == "رمز عبور را وارد کنید" }
        // Ten digits without the leading 09 form is rejected with the example shown in the
        // message, while the password now passes.
        login.sendIntent(LoginIntent.PhoneChanged("0812345678"))
        login.sendIntent(LoginIntent.PasswordChanged("secret1"))
        login.sendIntent(LoginIntent.Submit)
        login.uiState.until { it.phoneError == "شماره موبایل معتبر نیست (مانند ۰۹۱۲۳۴۵۶۷۸۹)" && it.passwordError == null }

        val register = koin<RegisterViewModel>()
        // A short phone, a five-character password, a confirmation that differs and no name each
        // set their own error.
        register.sendIntent(RegisterIntent.PhoneChanged("09123"))
        register.sendIntent(RegisterIntent.PasswordChanged("12345"))
        register.sendIntent(RegisterIntent.ConfirmPasswordChanged("12346"))
        register.sendIntent(RegisterIntent.Submit)
        register.uiState.until {
            it.nameError != null && it.phoneError != null &&
                it.passwordError == "رمز عبور باید دست‌کم ۶ کاراکتر باشد" && it.confirmPasswordError != null
        }

        val otp = koin<SendOTPViewModel>()
        otp.sendIntent(SendOTPIntent.SendOTPAgain(""))
        otp.uiState.until { it.phoneError == "شماره موبایل را وارد کنید" }
        otp.sendIntent(SendOTPIntent.OTPChanged("123", ALI)) // still typing: no check, no call
        // Six characters that include letters are checked and rejected.
        otp.sendIntent(SendOTPIntent.OTPChanged("12a45b", ALI))
        otp.uiState.until { it.otpError == "کد تأیید باید ۶ رقم باشد" }

        val reset = koin<ResetPasswordViewModel> { parametersOf(ALI, "token") }
        reset.sendIntent(ResetPasswordIntent.Submit)
        reset.uiState.until { it.newPasswordError == "رمز عبور را وارد کنید" && it.confirmPasswordError != null }

        assertEquals(before, requests.get())
    }

    /**
     * Signs in with a fresh view model and returns its next event.
     */
    private fun login(phone: String, password: String): LoginEvent {
        val login = koin<LoginViewModel>()
        login.sendIntent(LoginIntent.PhoneChanged(phone))
        login.sendIntent(LoginIntent.PasswordChanged(password))
        login.sendIntent(LoginIntent.Submit)
        return login.events.next()
    }

    /** Moves the countdown's clock a second at a time (its first delay is set on the server answer's thread). */
    private fun tickUntil(done: () -> Boolean) = runBlocking {
        withTimeout(10_000) {
            while (!done()) {
                scheduler.advanceTimeBy(1_000)
                scheduler.runCurrent()
                delay(10)
            }
        }
    }

    /**
     * parameters is null except where a view model takes constructor arguments.
     */
    private inline fun <reified T : Any> koin(noinline parameters: (() -> org.koin.core.parameter.ParametersHolder)? = null): T =
        GlobalContext.get().get(parameters = parameters)

    companion object {
        private const val ALI = "09120000001"
        private const val MARYAM = "09120000002"
        private const val REZA = "09120000003"
        private const val SARA = "09120000004"
        private const val NIMA = "09120000005"
        private const val WRONG_PASSWORD = "شماره موبایل یا رمز عبور اشتباه است"

        // Shared with the Main dispatcher set in start, so advanceTimeBy here drives the view
        // models' delays.
        private val scheduler = TestCoroutineScheduler()
        private lateinit var server: Server
        // Counts requests across all tests; tests compare values read before and after, never
        // absolute counts.
        private val requests = AtomicInteger()

        @BeforeClass
        @JvmStatic
        fun start() {
            // Set once: surefire gives each test class its own JVM, and a view model's work that ends on another
            // thread after its test must not meet the main dispatcher being swapped.
            Dispatchers.setMain(UnconfinedTestDispatcher(scheduler))
            // Only appModule and businessModule are loaded, which is what the account flows use.
            server = startBackend("belvirio-account", listOf(appModule, businessModule))
            // Counts the requests that leave the app's client.
            ApiClient.http.plugin(HttpSend).intercept { request ->
                requests.incrementAndGet()
                // The request is counted and then passed on unchanged.
                execute(request)
            }
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            // Stops the server that start created.
            stopBackend(server)
        }
    }
}
