package xyz.garrira.javid.belvirio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.toRoute
import xyz.garrira.javid.belvirio.core.navigation.AppScreens
import xyz.garrira.javid.belvirio.core.navigation.PaymentNavigationManager
import xyz.garrira.javid.belvirio.feature.aboutUs.AboutUsScreen
import xyz.garrira.javid.belvirio.feature.addons.AddonsScreen
import xyz.garrira.javid.belvirio.feature.createBusiness.AdvancedSettingsRoute
import xyz.garrira.javid.belvirio.feature.createBusiness.CreateBusinessRoute
import xyz.garrira.javid.belvirio.feature.messages.MessagesScreen
import xyz.garrira.javid.belvirio.feature.notifications.NotificationsScreen
import xyz.garrira.javid.belvirio.feature.profile.PaymentResultScreen
import xyz.garrira.javid.belvirio.feature.promo.PromoCampaignScreen
import xyz.garrira.javid.belvirio.feature.settings.EmergencyNoticeScreen
import xyz.garrira.javid.belvirio.feature.settings.SettingsScreen
import xyz.garrira.javid.belvirio.feature.settings.ThemeScreen
import xyz.garrira.javid.belvirio.feature.share.ShareBusinessScreen
import xyz.garrira.javid.belvirio.feature.smsReport.SmsReportScreen

// Until MainNavHost takes over the window: the Settings tab and the screens it opens, add-ons, the share card and the
// payment result, wired as MainNavHost wires them.
fun NavGraphBuilder.settingsDestinations(
    navController: NavController,
    onChangeBusiness: () -> Unit,
    onNavigateToLogin: () -> Unit,
) {
    composable<AppScreens.Settings> {
        SettingsScreen(
            onAboutUsClick = { navController.navigate(AppScreens.AboutUs) },
            onChangeBusiness = onChangeBusiness,
            onCreateBusinessClick = { navController.navigate(AppScreens.CreateBusiness(businessId = it)) },
            onAdvancedSettingsClick = { navController.navigate(AppScreens.AdvancedSettings(businessId = it)) },
            onNotificationsClick = { navController.navigate(AppScreens.Notifications) },
            onMessagesClick = { navController.navigate(AppScreens.Messages) },
            onSmsReportClick = { navController.navigate(AppScreens.SmsReport) },
            onEmergencyNoticeClick = { navController.navigate(AppScreens.EmergencyNotice) },
            onThemeClick = { navController.navigate(AppScreens.Theme) },
            onPromoCampaignClick = { navController.navigate(AppScreens.PromoCampaign) },
            onNavigateToLogin = onNavigateToLogin,
        )
    }
    composable<AppScreens.PromoCampaign> {
        PromoCampaignScreen(
            onBack = { navController.popBackStack() },
            onUpgradeClick = { navController.navigate(AppScreens.AddOns) },
        )
    }
    composable<AppScreens.Theme> { ThemeScreen(onNavigateBack = { navController.popBackStack() }) }
    composable<AppScreens.CreateBusiness> { backStackEntry ->
        CreateBusinessRoute(
            businessId = backStackEntry.toRoute<AppScreens.CreateBusiness>().businessId,
            onBackClick = { navController.popBackStack() },
            onBusinessCreated = { navController.popBackStack() },
            onNavigateToPaymentWebView = { navController.navigate(AppScreens.PaymentWebView(it)) },
        )
    }
    composable<AppScreens.AdvancedSettings> { backStackEntry ->
        AdvancedSettingsRoute(
            businessId = backStackEntry.toRoute<AppScreens.AdvancedSettings>().businessId,
            onNavigateBack = { navController.popBackStack() },
            onOpenPromoCampaign = { navController.navigate(AppScreens.PromoCampaign) },
            onOpenReminders = { navController.navigate(AppScreens.Messages) },
            onNavigateToPaymentWebView = { navController.navigate(AppScreens.PaymentWebView(it)) },
        )
    }
    composable<AppScreens.Notifications> {
        NotificationsScreen(
            onBack = { navController.popBackStack() },
            onNavigateToPaymentWebView = { navController.navigate(AppScreens.PaymentWebView(it)) },
            onNavigateToMessages = { navController.navigate(AppScreens.Messages) },
        )
    }
    composable<AppScreens.Messages> {
        MessagesScreen(
            onBack = { navController.popBackStack() },
            onAddOnsClick = { navController.navigate(AppScreens.AddOns) },
            onSmsReportClick = { navController.navigate(AppScreens.SmsReport) },
        )
    }
    composable<AppScreens.SmsReport> { SmsReportScreen(onBack = { navController.popBackStack() }) }
    composable<AppScreens.EmergencyNotice> { EmergencyNoticeScreen(onBack = { navController.popBackStack() }) }
    composable<AppScreens.ShareBusiness> { ShareBusinessScreen(onBack = { navController.popBackStack() }) }
    composable<AppScreens.AboutUs> { AboutUsScreen(onBackClick = { navController.popBackStack() }) }
    composable<AppScreens.AddOns> {
        AddonsScreen(
            onBackClick = { navController.popBackStack() },
            onNavigateToPaymentWebView = { navController.navigate(AppScreens.PaymentWebView(it)) },
        )
    }
    dialog<AppScreens.PaymentResult>(
        dialogProperties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
        ),
    ) { backStackEntry ->
        val route = backStackEntry.toRoute<AppScreens.PaymentResult>()
        PaymentResultScreen(
            success = route.success == 1,
            ref = route.ref,
            amount = route.amount,
            onGoHome = {
                navController.navigate(AppScreens.Home) {
                    popUpTo(AppScreens.Home) { inclusive = true }
                }
            },
        )
    }
}

/** Shows the gateway's result (PaymentNavigationManager) as the PaymentResult dialog, as MainNavHost does. */
@Composable
fun PaymentResultEffect(navController: NavController) {
    val paymentEvent by PaymentNavigationManager.paymentEvent.collectAsState()
    LaunchedEffect(paymentEvent) {
        paymentEvent?.let { event ->
            navController.navigate(
                AppScreens.PaymentResult(if (event.success) 1 else 0, event.ref, event.amount, event.txn),
            )
            PaymentNavigationManager.consumeEvent()
        }
    }
}
