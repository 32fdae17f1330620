// Stand-in for Belvirio's backend server (DESIGN section 6): the latest released version of the app, as configured
// when the server runs (system properties, read on every call):
//   belvirio.server.latestVersionCode (default 1), belvirio.server.latestVersionName (default "1.0.0"),
//   belvirio.server.forceUpdate (default false), belvirio.server.changelog (changes separated by "|").
package xyz.garrira.javid.belvirio.server

import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

fun Route.versionRoutes() {
    get("/api/app/latest-version") {
        val code = System.getProperty("belvirio.server.latestVersionCode")?.toIntOrNull() ?: 1
        val name = System.getProperty("belvirio.server.latestVersionName") ?: "1.0.0"
        val changes = System.getProperty("belvirio.server.changelog")?.split('|')
            ?: listOf("بهبود پایداری و رفع اشکال‌ها")
        call.respondJson(buildJsonObject {
            put("version_name", name)
            put("version_code", code)
            put("force_update", System.getProperty("belvirio.server.forceUpdate").toBoolean())
            put("changelog", buildJsonObject {
                put("version_name", name)
                put("version_code", code)
                put("changes", JsonArray(changes.map(::JsonPrimitive)))
            })
        })
    }
}
