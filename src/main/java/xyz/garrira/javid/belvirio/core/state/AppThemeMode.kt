/*
 * Enumerates three theme choices; ThemeStateHolder starts at SYSTEM until set.
 */
package xyz.garrira.javid.belvirio.core.state

enum class AppThemeMode {
    SYSTEM,
    LIGHT,
    DARK,
}
