package xyz.garrira.javid.belvirio

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.compose.koinInject
import org.koin.core.context.startKoin
import xyz.garrira.javid.belvirio.core.navigation.navHost.AuthNavHost
import xyz.garrira.javid.belvirio.core.prefs.PreferencesManager
import xyz.garrira.javid.belvirio.di.appModule
import xyz.garrira.javid.belvirio.domain.usecase.user.HasTokenUseCase
import xyz.garrira.javid.belvirio.ui.theme.AppTheme

/** The desktop window standing in for the phone: the account flow until a session exists. */
fun main() {
    startKoin { modules(appModule) }
    application {
        Window(
            onCloseRequest = ::exitApplication,
            title = "بلویریو",
            state = rememberWindowState(width = 420.dp, height = 860.dp),
        ) {
            val themeMode by PreferencesManager.themeMode.collectAsStateWithLifecycle()
            AppTheme(themeMode) {
                val hasToken = koinInject<HasTokenUseCase>()
                var authComplete by remember { mutableStateOf(hasToken()) }
                if (authComplete) {
                    // Next stage: the business list (BusinessNavHost) takes this place.
                    Surface(Modifier.fillMaxSize()) {
                        Box(Modifier.padding(24.dp), contentAlignment = Alignment.Center) {
                            Text(
                                "وارد شدید. فهرست کسب‌وکارها در مرحله‌ی بعد می‌آید.",
                                style = MaterialTheme.typography.titleMedium,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                } else {
                    AuthNavHost(
                        onNavigateToHome = { authComplete = true },
                        onRegisterComplete = { authComplete = true },
                    )
                }
            }
        }
    }
}
