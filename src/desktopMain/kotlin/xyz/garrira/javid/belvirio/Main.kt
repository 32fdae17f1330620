package xyz.garrira.javid.belvirio

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.compose.koinInject
import org.koin.core.context.startKoin
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import xyz.garrira.javid.belvirio.core.navigation.AppScreens
import xyz.garrira.javid.belvirio.core.navigation.navHost.AuthNavHost
import xyz.garrira.javid.belvirio.core.navigation.navHost.BusinessNavHost
import xyz.garrira.javid.belvirio.core.payment.PaymentWebViewScreen
import xyz.garrira.javid.belvirio.core.state.BusinessStateHolder
import xyz.garrira.javid.belvirio.core.prefs.PreferencesManager
import xyz.garrira.javid.belvirio.di.appModule
import xyz.garrira.javid.belvirio.di.businessModule
import xyz.garrira.javid.belvirio.di.visitorsModule
import xyz.garrira.javid.belvirio.di.settingsModule
import xyz.garrira.javid.belvirio.core.state.ThemeStateHolder
import xyz.garrira.javid.belvirio.feature.version.VersionHandler
import xyz.garrira.javid.belvirio.core.navigation.PendingVisitorsFilter
import xyz.garrira.javid.belvirio.feature.home.HomeScreen
import xyz.garrira.javid.belvirio.domain.usecase.user.HasTokenUseCase
import xyz.garrira.javid.belvirio.ui.theme.AppTheme

/** The desktop window standing in for the phone: the account flow until a session exists. */
fun main() {
    startKoin { modules(appModule, businessModule, visitorsModule, settingsModule) }
    ThemeStateHolder.setThemeMode(PreferencesManager.themeMode.value) // the saved theme, shown as chosen
    application {
        Window(
            onCloseRequest = ::exitApplication,
            title = "بلویریو",
            state = rememberWindowState(width = 420.dp, height = 860.dp),
        ) {
            val themeMode by PreferencesManager.themeMode.collectAsStateWithLifecycle()
            AppTheme(themeMode) {
                VersionHandler()
                val hasToken = koinInject<HasTokenUseCase>()
                var authComplete by remember { mutableStateOf(hasToken()) }
                if (authComplete) {
                    val business by BusinessStateHolder.selectedBusiness.collectAsStateWithLifecycle()
                    if (business == null) {
                        BusinessNavHost(
                            onBusinessSelected = { BusinessStateHolder.selectBusiness(it) },
                            onLogout = { authComplete = false },
                        )
                    } else {
                        // Next stage: MainNavHost takes this place; until then the selected business's home.
                        val navController = rememberNavController()
                        PaymentResultEffect(navController)
                        NavHost(navController, startDestination = AppScreens.Home) {
                            composable<AppScreens.Home> {
                                HomeScreen(
                                    onCalendarClick = { navController.navigate(AppScreens.Calendar()) },
                                    onShareClick = { navController.navigate(AppScreens.ShareBusiness) },
                                    onChangeBusiness = { BusinessStateHolder.clearBusiness() },
                                    onNavigateToLogin = { authComplete = false },
                                    onAddOnsClick = { navController.navigate(AppScreens.AddOns) },
                                    onNavigateToVisitors = {
                                        PendingVisitorsFilter.set(it)
                                        navController.navigate(AppScreens.Visitors)
                                    },
                                    onNavigateToPaymentWebView = { navController.navigate(AppScreens.PaymentWebView(it)) },
                                )
                            }
                            composable<AppScreens.PaymentWebView> {
                                PaymentWebViewScreen(it.toRoute<AppScreens.PaymentWebView>().url) { navController.popBackStack() }
                            }
                            visitorsDestinations(
                                navController,
                                onChangeBusiness = { BusinessStateHolder.clearBusiness() },
                                onNavigateToLogin = { authComplete = false },
                            )
                            settingsDestinations(
                                navController,
                                onChangeBusiness = { BusinessStateHolder.clearBusiness() },
                                onNavigateToLogin = { authComplete = false },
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
