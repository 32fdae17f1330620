package xyz.garrira.javid.belvirio.core.utils

/**
 * The running app's platform and version (the desktop window stands in for the phone).
 */
object AppInfo {
    const val versionName: String = "1.0.0"
    const val versionCode: Int = 1

    fun isIOS(): Boolean = false
}
