// Stand-in for Belvirio's backend server (DESIGN section 6): the product's server cannot be had, so this small
// Ktor program answers the app's API on 127.0.0.1 with in-memory state. `mvn -q exec:java@server` runs main().
package xyz.garrira.javid.belvirio.server

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.withCharset
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.ApplicationCallPipeline
import io.ktor.server.application.call
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.request.receiveText
import io.ktor.server.response.respondText
import io.ktor.server.routing.routing
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/** A running server: [port] is the bound port (the free one chosen when started with port 0). */
class Server(
    private val engine: EmbeddedServer<*, *>,
    val port: Int,
    val accounts: Accounts,
    val businesses: Businesses,
    val appointments: Appointments,
    val visitors: Visitors,
    val messages: Messages,
    val billing: Billing,
    val messaging: Messaging,
) {
    fun stop() {
        messaging.stop()
        engine.stop(0, 1_000)
    }
}

fun startServer(port: Int): Server {
    val accounts = Accounts()
    val businesses = Businesses()
    val appointments = Appointments()
    val billing = Billing(businesses, appointments)
    val visitors = Visitors()
    val messages = Messages()
    val catalog = ServiceCatalog()
    val messaging = Messaging(accounts, billing, businesses, appointments, visitors).also { it.start() }
    val engine = embeddedServer(CIO, host = "127.0.0.1", port = port) {
        intercept(ApplicationCallPipeline.Plugins) {
            try {
                proceed()
            } catch (e: ApiError) {
                call.respondJson(buildJsonObject { put("message", e.message) }, e.status)
            }
        }
        routing {
            accountRoutes(accounts)
            businessRoutes(accounts, businesses, appointments)
            billingRoutes(accounts, billing)
            visitorRoutes(accounts, businesses, visitors)
            appointmentRoutes(accounts, businesses, appointments, visitors, messages, catalog, billing)
            messagingRoutes(accounts, messaging)
            addonRoutes(accounts, billing)
            versionRoutes()
        }
    }.start(wait = false)
    val boundPort = runBlocking { engine.engine.resolvedConnectors().first().port }
    return Server(engine, boundPort, accounts, businesses, appointments, visitors, messages, billing, messaging)
}

fun main() {
    val port = (System.getProperty("belvirio.server.port") ?: System.getenv("BELVIRIO_SERVER_PORT"))?.toInt() ?: 8080
    val server = startServer(port)
    println("Belvirio server on http://127.0.0.1:${server.port}")
    runBlocking { awaitCancellation() }
}

/** An error answer: [status] with {"message": Persian text}. */
class ApiError(val status: HttpStatusCode, override val message: String) : Exception(message)

suspend fun ApplicationCall.receiveJson(): JsonObject =
    try {
        Json.parseToJsonElement(receiveText()).jsonObject
    } catch (e: Exception) {
        throw ApiError(HttpStatusCode.BadRequest, "درخواست نامعتبر است")
    }

/** The string field [name], or "" when it is missing or null. */
fun JsonObject.text(name: String): String = (get(name) as? JsonPrimitive)?.contentOrNull ?: ""

suspend fun ApplicationCall.respondJson(body: JsonElement, status: HttpStatusCode = HttpStatusCode.OK) =
    respondText(body.toString(), ContentType.Application.Json.withCharset(Charsets.UTF_8), status)
