/*
 * Holds one process-wide theme mode, starting at SYSTEM, exposed read-only so only setThemeMode
 * changes it.
 */
package xyz.garrira.javid.belvirio.core.state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Single source of truth for current theme mode.
 */
object ThemeStateHolder {

    private val _themeMode = MutableStateFlow(AppThemeMode.SYSTEM)
    val themeMode: StateFlow<AppThemeMode> = _themeMode.asStateFlow()

    fun setThemeMode(mode: AppThemeMode) {
        // StateFlow emits only on change, so setting the current mode again notifies no
        // collectors.
        _themeMode.value = mode
    }
}
