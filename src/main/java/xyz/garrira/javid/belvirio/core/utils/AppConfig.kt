package xyz.garrira.javid.belvirio.core.utils

import java.io.File
import xyz.garrira.javid.belvirio.BuildKonfig

/**
 * Run-time settings: a system property, else an environment variable, else the default.
 */
object AppConfig {

    /** The API base, without a trailing slash. */
    val baseUrl: String
        get() = (setting("belvirio.baseUrl", "BELVIRIO_BASE_URL") ?: BuildKonfig.BASE_URL).trimEnd('/')

    /** Where the database, preferences, tokens and shared images are kept. */
    val dataDir: File
        get() = File(setting("belvirio.dataDir", "BELVIRIO_DATA_DIR") ?: (System.getProperty("user.home") + "/.belvirio"))
            .also { it.mkdirs() }

    private fun setting(property: String, env: String): String? =
        System.getProperty(property)?.takeIf { it.isNotBlank() } ?: System.getenv(env)?.takeIf { it.isNotBlank() }
}
