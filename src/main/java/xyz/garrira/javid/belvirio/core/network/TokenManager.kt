/*
 * Stores the access and refresh tokens as a properties file under AppConfig.dataDir and reads that
 * file again on every call, so no token is cached in memory. All file access locks on the object,
 * so a save, a read and a clear never overlap.
 */
package xyz.garrira.javid.belvirio.core.network

import java.io.File
import java.util.Properties
import xyz.garrira.javid.belvirio.core.utils.AppConfig

/**
 * The session's tokens, kept in `tokens.properties` under the data folder. Reads are synchronous.
 */
object TokenManager {

    private const val KEY_ACCESS = "access"
    private const val KEY_REFRESH = "refresh"

    private val file: File get() = File(AppConfig.dataDir, "tokens.properties")

    @Synchronized
    fun saveTokens(access: String, refresh: String) {
        val properties = Properties().apply {
            setProperty(KEY_ACCESS, access)
            setProperty(KEY_REFRESH, refresh)
        }
        file.outputStream().use { properties.store(it, null) }
    }

    @Synchronized
    fun getAccessToken(): String? {
        val f = file
        if (!f.exists()) return null
        val properties = Properties().apply { f.inputStream().use { load(it) } }
        // A missing or blank access value reads as no token.
        return properties.getProperty(KEY_ACCESS)?.takeIf { it.isNotBlank() }
    }

    fun hasToken(): Boolean = getAccessToken() != null

    @Synchronized
    fun clearTokens() {
        file.delete()
    }
}
