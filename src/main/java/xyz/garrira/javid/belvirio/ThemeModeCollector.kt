/*
 * Forwards each emitted theme mode to the shared theme state holder, so collecting a flow with it
 * keeps that holder current.
 */
package xyz.garrira.javid.belvirio

import kotlinx.coroutines.flow.FlowCollector
import xyz.garrira.javid.belvirio.core.state.AppThemeMode
import xyz.garrira.javid.belvirio.core.state.ThemeStateHolder

internal object ThemeModeCollector : FlowCollector<AppThemeMode> {
    override suspend fun emit(mode: AppThemeMode) {
        ThemeStateHolder.setThemeMode(mode)
    }
}
