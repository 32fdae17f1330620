/*
 * Checks how apiCall turns HTTP errors into ApiResponse.Error values and process-wide GlobalError
 * events, against a local CIO server with fixed answers. The class setup starts the server on a
 * free port and sets the system properties the app's client and storage need. A 401 on a login
 * returns the server's message and nothing more. A 401 with a stored token clears the token and
 * emits Unauthorized, and a 429 emits RateLimit carrying the server's message. Each test
 * subscribes to errorFlow before making its call, so the event it waits for is not missed.
 */
package xyz.garrira.javid.belvirio.core.network

import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.response.respondText
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.routing
import java.net.ServerSocket
import java.nio.file.Files
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test

class ApiErrorsTest {

    @Test
    fun `a refused token is cleared and signs out, a refused login does not`() = runBlocking {
        val errors = mutableListOf<GlobalError>()
        // UNDISPATCHED makes the collector subscribe right away, before the first call, and every
        // emission lands in errors.
        val collector = launch(start = CoroutineStart.UNDISPATCHED) { GlobalErrorManager.errorFlow.collect { errors += it } }

        val login = apiCall<Unit> { post("api/auth/login") { setBody(mapOf("phone" to PHONE, "password" to "wrong1")) } }
        // The refused login comes back with the server's message and status 401, and the list
        // below shows it raised no GlobalError.
        assertEquals(ApiResponse.Error(WRONG_PASSWORD, 401), login)

        // The token "expired" matches the one header value the /me route refuses.
        TokenManager.saveTokens("expired", "refresh")
        val me = apiCall<Unit> { get("api/auth/me") }
        // Gives the collector a turn to take the Unauthorized event before it is cancelled.
        yield()
        collector.cancel()

        assertEquals(ApiResponse.Error(EXPIRED, 401), me)
        assertFalse(TokenManager.hasToken())
        // There is exactly one event, the one from /me; the refused login added none.
        assertEquals(listOf<GlobalError>(GlobalError.Unauthorized), errors)
    }

    @Test
    fun `a 429 arrives as RateLimit with the server's message`() = runBlocking {
        // Subscribes before the call, so first() gets the event raised by the 429.
        val event = async(start = CoroutineStart.UNDISPATCHED) { GlobalErrorManager.errorFlow.first() }

        val result = apiCall<Unit> { post("api/auth/otp/send") { setBody(mapOf("phone" to PHONE)) } }

        assertEquals(ApiResponse.Error(TOO_FAST, 429), result)
        // withTimeout stops the test from hanging if no event ever comes.
        assertEquals(GlobalError.RateLimit(TOO_FAST), withTimeout(5_000) { event.await() })
    }

    companion object {
        private const val PHONE = "09120000000"
        private const val WRONG_PASSWORD = "شماره موبایل یا رمز عبور اشتباه است"
        private const val EXPIRED = "نشست منقضی شده است"
        private const val TOO_FAST = "لطفاً یک دقیقه دیگر دوباره درخواست کنید"

        private lateinit var server: EmbeddedServer<*, *>

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Binding port 0 yields a free port; the socket is closed at once so the server can
            // bind that number.
            val port = ServerSocket(0).use { it.localPort }
            server = embeddedServer(CIO, port = port, host = "127.0.0.1") {
                routing {
                    post("/api/auth/login") { call.respondText(error(WRONG_PASSWORD), ContentType.Application.Json, HttpStatusCode.Unauthorized) }
                    get("/api/auth/me") {
                        // Only the bearer value "expired" is refused; any other header gets an
                        // empty JSON object.
                        if (call.request.headers["Authorization"] == "Bearer expired") {
                            call.respondText(error(EXPIRED), ContentType.Application.Json, HttpStatusCode.Unauthorized)
                        } else {
                            call.respondText("{}", ContentType.Application.Json)
                        }
                    }
                    post("/api/auth/otp/send") { call.respondText(error(TOO_FAST), ContentType.Application.Json, HttpStatusCode.TooManyRequests) }
                }
            }.start()
            // The app's calls reach this server through this property, and the data directory gets
            // a fresh temp folder; both are set before any test calls apiCall.
            System.setProperty("belvirio.baseUrl", "http://127.0.0.1:$port")
            System.setProperty("belvirio.dataDir", Files.createTempDirectory("belvirio-api").toString())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop(0, 0)
        }

        /**
         * Builds the error body by interpolation, which works only while messages contain no
         * double quotes.
         */
        private fun error(message: String) = """{"message":"$message"}"""
    }
}
