/*
 * Keeps a few settings in one Properties object loaded from preferences.properties on first use,
 * and writes the whole object back to the file after each change. Theme mode, default business and
 * the notification flag are mirrored in StateFlows, which update before the file is written.
 * Reminder templates have no flow and are read straight from the Properties object.
 */
package xyz.garrira.javid.belvirio.core.prefs

import java.io.File
import java.util.Properties
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import xyz.garrira.javid.belvirio.core.state.AppThemeMode
import xyz.garrira.javid.belvirio.core.utils.AppConfig

/**
 * The app's small settings, kept in `preferences.properties` under the data folder.
 * The notification permission flag stands in for the device's notification permission.
 */
object PreferencesManager {

    private const val KEY_THEME_MODE = "theme_mode"
    private const val KEY_DEFAULT_BUSINESS_ID = "default_business_id"
    private const val KEY_NOTIFICATION_PERMISSION = "notification_permission_granted"
    private const val KEY_MANUAL_REMINDER_TEMPLATE = "manual_reminder_template_"

    private val file: File get() = File(AppConfig.dataDir, "preferences.properties")

    /**
     * Loaded once, when the object is first touched, so later edits to the file from outside this
     * object are not seen. A missing file leaves the properties empty.
     */
    private val properties = Properties().apply {
        file.takeIf { it.exists() }?.inputStream()?.use { load(it) }
    }

    /**
     * A missing or unknown stored name falls back to SYSTEM, so a renamed enum entry resets the
     * theme instead of failing.
     */
    private val _themeMode = MutableStateFlow(
        AppThemeMode.entries.firstOrNull { it.name == properties.getProperty(KEY_THEME_MODE) } ?: AppThemeMode.SYSTEM
    )
    val themeMode: StateFlow<AppThemeMode> = _themeMode.asStateFlow()

    /**
     * A stored value that is not a whole number reads as null.
     */
    private val _defaultBusinessId = MutableStateFlow(properties.getProperty(KEY_DEFAULT_BUSINESS_ID)?.toLongOrNull())
    val defaultBusinessId: StateFlow<Long?> = _defaultBusinessId.asStateFlow()

    /**
     * toBoolean gives true only for "true" in any letter case; a missing key gives false.
     */
    private val _notificationPermissionGranted =
        MutableStateFlow(properties.getProperty(KEY_NOTIFICATION_PERMISSION).toBoolean())
    val notificationPermissionGranted: StateFlow<Boolean> = _notificationPermissionGranted.asStateFlow()

    suspend fun setThemeMode(mode: AppThemeMode) {
        _themeMode.value = mode
        withContext(Dispatchers.IO) { save(KEY_THEME_MODE, mode.name) }
    }

    suspend fun setDefaultBusinessId(id: Long?) {
        _defaultBusinessId.value = id
        withContext(Dispatchers.IO) { save(KEY_DEFAULT_BUSINESS_ID, id?.toString()) }
    }

    /**
     * Unlike the suspend setters, this one writes the file on the caller's thread.
     */
    fun setNotificationPermissionGranted(granted: Boolean) {
        _notificationPermissionGranted.value = granted
        save(KEY_NOTIFICATION_PERMISSION, granted.toString())
    }

    /** The business's reminder text sent from the owner's phone (Messages screen), if one was saved. */
    fun manualReminderTemplate(businessId: Long): String? = properties.getProperty(KEY_MANUAL_REMINDER_TEMPLATE + businessId)

    fun setManualReminderTemplate(businessId: Long, text: String) {
        save(KEY_MANUAL_REMINDER_TEMPLATE + businessId, text)
    }

    @Synchronized
    private fun save(key: String, value: String?) {
        // A null value removes the key, and every save then rewrites the whole file.
        if (value == null) properties.remove(key) else properties.setProperty(key, value)
        file.outputStream().use { properties.store(it, null) }
    }
}
