package xyz.garrira.javid.belvirio

import java.nio.file.Files
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Surface
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.core.network.TokenManager
import xyz.garrira.javid.belvirio.domain.BusinessRepository
import xyz.garrira.javid.belvirio.domain.model.business.Business
import xyz.garrira.javid.belvirio.server.Server
import xyz.garrira.javid.belvirio.server.User
import xyz.garrira.javid.belvirio.server.startServer

// What the tests against the backend stand-in share.

/** Starts the stand-in on a free port, points the app's settings at it with a new data folder, and starts Koin. */
fun startBackend(dataDirPrefix: String, modules: List<Module>): Server {
    // Port 0 lets the server pick any free port; the real port is read back from it for the base
    // URL.
    val server = startServer(0)
    // Both properties are set before startKoin, so anything the modules build from them sees this
    // server.
    System.setProperty("belvirio.baseUrl", "http://127.0.0.1:${server.port}/")
    // A fresh temporary folder per call keeps stored data from one test class out of the next.
    System.setProperty("belvirio.dataDir", Files.createTempDirectory(dataDirPrefix).toString())
    startKoin { modules(modules) }
    return server
}

fun stopBackend(server: Server) {
    // Koin stops before the server, the reverse of the order startBackend used.
    stopKoin()
    server.stop()
}

/** Registers an owner on the stand-in and keeps the session's tokens, as logging in does. */
fun Server.signIn(phone: String): User {
    // Tests that log in through the screen type this same password for a phone number signed in
    // here.
    val session = accounts.register(phone, "secret1", "مالک")
    val tokens = session["tokens"]!!.jsonObject
    TokenManager.saveTokens(tokens["access"]!!.jsonPrimitive.content, tokens["refresh"]!!.jsonPrimitive.content)
    // Each `!!` makes a missing field in the register reply fail the test at once.
    return accounts.user(session["user"]!!.jsonObject["id"]!!.jsonPrimitive.long)!!
}

/** A business of the signed-in owner, created through the app's repository. */
fun createBusiness(
    title: String,
    services: List<String> = emptyList(),
    defaultServiceDuration: Int = 30,
    logo: ByteArray? = null,
): Business = runBlocking {
    // The request goes with id 0; the returned Business carries the id used afterwards. Any result
    // but Success fails the cast and the test.
    val created = GlobalContext.get().get<BusinessRepository>().createBusiness(
        Business(
            id = 0, title = title, category = "other", phone = "02112345678", address = "تهران", services = services,
            defaultServiceDuration = defaultServiceDuration, logoBytes = logo,
        ),
    )
    (created as ApiResponse.Success).data
}

/** A PNG of [width] x [height] filled with [argb]. */
fun pngOf(width: Int, height: Int, argb: Int = 0xFF7C3AED.toInt()): ByteArray {
    // The default colour is fully opaque, so premultiplied storage keeps it as given.
    val surface = Surface.makeRasterN32Premul(width, height)
    surface.canvas.clear(argb)
    return surface.makeImageSnapshot().encodeToData(EncodedImageFormat.PNG)!!.bytes
}

/**
 * After 10 seconds with no value the test fails with a timeout instead of hanging.
 */
fun <T> Flow<T>.next(): T = runBlocking { withTimeout(10_000) { first() } }

fun <S> StateFlow<S>.until(predicate: (S) -> Boolean): S = runBlocking {
    // Unlike next, a timeout here reports the last state seen.
    withTimeoutOrNull(10_000) { first(predicate) } ?: throw AssertionError("state not reached: $value")
}
