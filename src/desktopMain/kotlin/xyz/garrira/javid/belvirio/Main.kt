/*
 * Desktop entry point: starts Koin with appModules first, then opens one 420 by 860 dp window that
 * shows App. Closing that window ends the application.
 */
package xyz.garrira.javid.belvirio

import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState
import org.koin.core.context.startKoin
import xyz.garrira.javid.belvirio.di.appModules

/** The desktop window standing in for the phone's screen. */
fun main() {
    startKoin { modules(appModules) }
    application {
        Window(
            onCloseRequest = ::exitApplication,
            title = "بلویریو",
            state = rememberWindowState(width = 420.dp, height = 860.dp),
        ) {
            App()
        }
    }
}
