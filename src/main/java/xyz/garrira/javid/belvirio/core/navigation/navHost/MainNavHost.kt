/*
 * Builds the app's main navigation shell. One NavController drives a Scaffold whose bottom bar
 * appears only while the current destination is one of three top-level tabs, and a NavHost that
 * maps each AppScreens route to its screen. Each screen's callbacks either navigate, pop, or are
 * passed up to the caller. Events from the notification and payment managers are collected and
 * turned into navigations, with consumeEvent called after each one. Screens return results by
 * writing keys into the previous back-stack entry's savedStateHandle, which VisitorSelection and
 * CreateAppointment read back. A remembered HazeState is provided through LocalHazeState and
 * attached as the haze source on the NavHost.
 */
package xyz.garrira.javid.belvirio.core.navigation.navHost

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.dialog
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource
import xyz.garrira.javid.belvirio.core.navigation.AppScreens
import xyz.garrira.javid.belvirio.core.navigation.DeepLinkTarget
import xyz.garrira.javid.belvirio.core.navigation.MainTab
import xyz.garrira.javid.belvirio.core.navigation.NavigationEvent
import xyz.garrira.javid.belvirio.core.navigation.NotificationNavigationManager
import xyz.garrira.javid.belvirio.core.navigation.PaymentNavigationManager
import xyz.garrira.javid.belvirio.core.navigation.PendingVisitorsFilter
import xyz.garrira.javid.belvirio.core.payment.PaymentWebViewScreen
import xyz.garrira.javid.belvirio.core.ui.LocalHazeState
import xyz.garrira.javid.belvirio.core.ui.components.BottomNavigationBar
import xyz.garrira.javid.belvirio.feature.aboutUs.AboutUsScreen
import xyz.garrira.javid.belvirio.feature.addons.AddonsScreen
import xyz.garrira.javid.belvirio.feature.calendar.CalendarScreen
import xyz.garrira.javid.belvirio.feature.createAppointment.CreateAppointmentScreen
import xyz.garrira.javid.belvirio.feature.createBusiness.AdvancedSettingsRoute
import xyz.garrira.javid.belvirio.feature.createBusiness.CreateBusinessRoute
import xyz.garrira.javid.belvirio.feature.createVisitor.CreateVisitorRoute
import xyz.garrira.javid.belvirio.feature.home.HomeScreen
import xyz.garrira.javid.belvirio.feature.lastVisitors.LastVisitorsScreen
import xyz.garrira.javid.belvirio.feature.messages.MessagesScreen
import xyz.garrira.javid.belvirio.feature.notifications.NotificationsScreen
import xyz.garrira.javid.belvirio.feature.profile.PaymentResultScreen
import xyz.garrira.javid.belvirio.feature.promo.PromoCampaignScreen
import xyz.garrira.javid.belvirio.feature.settings.EmergencyNoticeScreen
import xyz.garrira.javid.belvirio.feature.settings.SettingsScreen
import xyz.garrira.javid.belvirio.feature.settings.ThemeScreen
import xyz.garrira.javid.belvirio.feature.share.ShareBusinessScreen
import xyz.garrira.javid.belvirio.feature.smsReport.SmsReportScreen
import xyz.garrira.javid.belvirio.feature.visitorDetails.VisitorDetailsScreen
import xyz.garrira.javid.belvirio.feature.visitorSelection.VisitorSelectionScreen

/**
 * Hosts the whole in-app graph; onChangeBusiness and onNavigateToLogin are never handled here,
 * only forwarded unchanged to the Home, Visitors and Settings screens.
 */
@Composable
fun MainNavHost(
    onChangeBusiness: () -> Unit = {},
    onNavigateToLogin: () -> Unit = {}
) {
    // The single controller used by every callback below, so every navigate and popBackStack call
    // acts on one shared back stack.
    val navController = rememberNavController()
    // Held as state so this composable recomposes after every navigation, which re-evaluates the
    // bottom bar's visibility and selected tab.
    val currentBackStackEntry by navController.currentBackStackEntryAsState()
    val currentDestination = currentBackStackEntry?.destination
    // collectAsState without an initial value, so the manager's flow supplies its own current
    // value; a null value means no pending notification navigation.
    val navigationEvent by NotificationNavigationManager.navigationEvent.collectAsState()
    // A null value means no pending payment result; a non-null value triggers the effect below.
    val paymentEvent by PaymentNavigationManager.paymentEvent.collectAsState()
    // Remembered so the same HazeState survives recomposition; it is both provided to descendants
    // and used as the NavHost's haze source, so both ends share one instance.
    val hazeState = remember { HazeState() }

    // Handle notification navigation events
    LaunchedEffect(navigationEvent) {
        // Keyed on the event itself, so the effect restarts whenever the manager emits a new
        // value, and consumption happens only after the navigate call has been issued.
        when (val event = navigationEvent) {
            is NavigationEvent.ToVisitorDetails -> {
                // openMessageDialog is carried into the route, so VisitorDetailsScreen can receive
                // it from there.
                navController.navigate(AppScreens.VisitorDetails(event.visitorId, event.openMessageDialog))
                NotificationNavigationManager.consumeEvent()
            }
            is NavigationEvent.ToDeepLink -> {
                when (event.target) {
                    // HOME is the start destination and triggers no navigation, but the event
                    // still falls through to consumeEvent below.
                    DeepLinkTarget.HOME -> {}
                    DeepLinkTarget.VISITORS -> navController.navigate(AppScreens.Visitors)
                    DeepLinkTarget.NOTIFICATIONS -> navController.navigate(AppScreens.Notifications)
                    DeepLinkTarget.SMS_REPORT -> navController.navigate(AppScreens.SmsReport)
                    DeepLinkTarget.ADD_ONS -> navController.navigate(AppScreens.AddOns)
                    DeepLinkTarget.SETTINGS -> navController.navigate(AppScreens.Settings)
                }
                // Called for every deep-link target, including HOME, once the when has run.
                NotificationNavigationManager.consumeEvent()
            }
            // Nothing pending: no navigation and no consume call.
            null -> {}
        }
    }

    // Handle payment result events
    LaunchedEffect(paymentEvent) {
        // The boolean success is encoded as 1 or 0 for the route; the PaymentResult dialog decodes
        // it with == 1, so these two spots must stay in step.
        paymentEvent?.let { event ->
            navController.navigate(
                AppScreens.PaymentResult(
                    success = if (event.success) 1 else 0,
                    ref = event.ref,
                    amount = event.amount,
                    txn = event.txn
                )
            )
            // Consumed only after navigate, mirroring the notification handler above.
            PaymentNavigationManager.consumeEvent()
        }
    }

    // تب‌های سطح اول ناوبار
    val tabs = listOf(MainTab.LastVisitors, MainTab.Home, MainTab.Settings)
    // Walks the destination's hierarchy, meaning the destination and its parent graphs, and
    // compares each route string with the tab route class's qualified name; a null current
    // destination yields false.
    fun isTopLevel(tab: MainTab): Boolean {
        return currentDestination?.hierarchy?.any { it.route == tab.route::class.qualifiedName } == true
    }
    // Example: on Settings, topLevelTab is Settings and the bar shows. On VisitorDetails no tab
    // matches, topLevelTab is null, the bar hides, and selectedTab falls back to Home only because
    // a value is required.
    val topLevelTab = tabs.firstOrNull { isTopLevel(it) }
    val showBottomBar = topLevelTab != null
    val selectedTab = topLevelTab ?: MainTab.Home

    // The provider wraps the whole Scaffold, so the bottom bar and every screen read the same
    // HazeState.
    CompositionLocalProvider(LocalHazeState provides hazeState) {
    Scaffold(
        bottomBar = {
            AnimatedVisibility(
                visible = showBottomBar,
                enter = slideInVertically(initialOffsetY = { it }),
                exit = slideOutVertically(targetOffsetY = { it })
            ) {
                // Tapping the tab that is already selected is ignored by the check below, so it
                // never pushes or re-pops anything.
                BottomNavigationBar(
                    tabs = tabs,
                    selectedTab = selectedTab,
                    onTabSelected = { tab ->
                        if (selectedTab != tab) {
                            // Popping to the start destination with saveState, then restoreState,
                            // gives each tab its own saved back stack; launchSingleTop prevents a
                            // second copy of the tab's route on top.
                            navController.navigate(tab.route) {
                                // برگشت به مقصد شروع با حفظ وضعیت تب‌ها
                                popUpTo(navController.graph.findStartDestination().id) {
                                    saveState = true
                                }
                                launchSingleTop = true
                                restoreState = true
                            }
                        }
                    }
                )
            }
        }
    ) { paddingValues ->
        NavHost(
            navController = navController,
            startDestination = AppScreens.Home,
            // منبع HazeState که از طریق LocalHazeState در اختیار سطوح Haze قرار می‌گیرد.
            modifier = Modifier
                .fillMaxSize()
                .hazeSource(state = hazeState)
        ) {

            // Start destination; each callback pushes a new route on top of Home, except the
            // visitors shortcut, which behaves like a tab switch.
            composable<AppScreens.Home> {
                HomeScreen(
                    onCalendarClick = {
                        navController.navigate(AppScreens.Calendar())
                    },
                    onShareClick = {
                        navController.navigate(AppScreens.ShareBusiness)
                    },
                    onChangeBusiness = onChangeBusiness,
                    onNavigateToLogin = onNavigateToLogin,
                    onAddOnsClick = {
                        navController.navigate(AppScreens.AddOns)
                    },
                    onNavigateToVisitors = { args ->
                        // گذاشتنِ فیلتر پیش از گذر: صف همان مرور وضعیت‌محور را نشان دهد.
                        PendingVisitorsFilter.set(args)
                        // گذر به تبِ صف؛ popUpTo تا پشتهٔ تب تمیز بماند.
                        navController.navigate(MainTab.LastVisitors.route) {
                            // Uses the same options as the bottom bar's tab switch, so this jump
                            // saves and restores stacks exactly as tapping the tab would.
                            popUpTo(navController.graph.findStartDestination().id) {
                                saveState = true
                            }
                            launchSingleTop = true
                            restoreState = true
                        }
                    },
                    onNavigateToPaymentWebView = { url ->
                        navController.navigate(AppScreens.PaymentWebView(url))
                    }
                )
            }

            // PendingVisitorsFilter is the one-shot channel filled by Home's onNavigateToVisitors;
            // when nothing was set, every initial argument below is null.
            composable<AppScreens.Visitors> {
                // فیلترِ جاری (آمار خانه) را یکبار بخوان و همواره مصرفش کن تا با
                // برگشت‌های بعدی دوباره به تب تحمیل نشود.
                val pendingFilter = remember { PendingVisitorsFilter.consume() }
                // Opened from here, VisitorSelection gets returnResult false, so a chosen visitor
                // leads forward to a new appointment rather than back.
                LastVisitorsScreen(
                    status = pendingFilter?.status,
                    initialTab = pendingFilter?.tab,
                    initialDateFrom = pendingFilter?.dateFrom,
                    initialDateTo = pendingFilter?.dateTo,
                    onNavigateToVisitorSelection = {
                        navController.navigate(AppScreens.VisitorSelection(false))
                    },
                    onNavigateToCreateAppointment = { appointmentId ->
                        navController.navigate(AppScreens.CreateAppointment(appointmentId = appointmentId))
                    },
                    onNavigateVisitorDetails = { visitorId ->
                        navController.navigate(AppScreens.VisitorDetails(visitorId))
                    },
                    onChangeBusiness = onChangeBusiness,
                    onNavigateToLogin = onNavigateToLogin
                )
            }

            // The returnResult route flag decides the outcome: true (from CreateAppointment) hands
            // the visitor back, false (from Visitors) opens a new appointment.
            composable<AppScreens.VisitorSelection> { backStackEntry ->
                val route = backStackEntry.toRoute<AppScreens.VisitorSelection>()
                // Written by CreateVisitor into this entry's handle just before it pops; it is
                // read directly, not as a flow, and picked up when this entry recomposes after
                // becoming current again.
                val createdVisitorId = backStackEntry.savedStateHandle.get<Long>("createdVisitorId")
                // Keyed on the id, and the key is removed before acting, so a later recomposition
                // or a return to this entry does not reprocess the same created visitor.
                LaunchedEffect(createdVisitorId) {
                    // A visitor just created from this screen is selected right away.
                    createdVisitorId?.let { visitorId ->
                        backStackEntry.savedStateHandle.remove<Long>("createdVisitorId")
                        // Same branching as onVisitorSelected below; a newly created visitor is
                        // treated exactly like one picked from the list.
                        if (route.returnResult) {
                            // The previous entry here is CreateAppointment, which reads
                            // "selectedVisitorId" from its own handle; the key string must match
                            // on both sides.
                            navController.previousBackStackEntry?.savedStateHandle?.set(
                                "selectedVisitorId",
                                visitorId
                            )
                            // Popping after setting the value makes CreateAppointment current
                            // again, so it recomposes and reads the new id.
                            navController.popBackStack()
                        } else {
                            // No pop here: the selection screen stays underneath the new
                            // appointment screen.
                            navController.navigate(AppScreens.CreateAppointment(visitorId = visitorId))
                        }
                    }
                }
                // onCreateVisitor opens CreateVisitor, whose success callback writes
                // "createdVisitorId" back into this entry.
                VisitorSelectionScreen(
                    onVisitorSelected = { visitorId ->
                        if (route.returnResult) {
                            // Writes into the entry below this one before popping, the same
                            // contract as the created-visitor path above.
                            navController.previousBackStackEntry?.savedStateHandle?.set(
                                "selectedVisitorId",
                                visitorId
                            )
                            navController.popBackStack()
                        } else {
                            navController.navigate(AppScreens.CreateAppointment(visitorId = visitorId))
                        }
                    },
                    onEditVisitor = { visitorId ->
                        navController.navigate(AppScreens.EditVisitor(visitorId))
                    },
                    onCreateVisitor = {
                        navController.navigate(AppScreens.CreateVisitor)
                    },
                    onBack = { navController.popBackStack() }
                )
            }

            // Top-level tab; every item pushes a detail route on top of it, so the bottom bar
            // hides while any of them is showing.
            composable<AppScreens.Settings> {
                SettingsScreen(
                    onAboutUsClick = { navController.navigate(AppScreens.AboutUs) },
                    onChangeBusiness = onChangeBusiness,
                    onCreateBusinessClick = { businessId ->
                        navController.navigate(AppScreens.CreateBusiness(businessId = businessId))
                    },
                    onAdvancedSettingsClick = { businessId ->
                        navController.navigate(AppScreens.AdvancedSettings(businessId = businessId))
                    },
                    onNotificationsClick = {
                        navController.navigate(AppScreens.Notifications)
                    },
                    onMessagesClick = {
                        navController.navigate(AppScreens.Messages)
                    },
                    onSmsReportClick = {
                        navController.navigate(AppScreens.SmsReport)
                    },
                    onEmergencyNoticeClick = {
                        navController.navigate(AppScreens.EmergencyNotice)
                    },
                    onThemeClick = {
                        navController.navigate(AppScreens.Theme)
                    },
                    onPromoCampaignClick = {
                        navController.navigate(AppScreens.PromoCampaign)
                    },
                    onNavigateToLogin = onNavigateToLogin
                )
            }

            // Also reached from AdvancedSettings; upgrading pushes AddOns on top rather than
            // replacing this screen.
            composable<AppScreens.PromoCampaign> {
                PromoCampaignScreen(
                    onBack = { navController.popBackStack() },
                    onUpgradeClick = { navController.navigate(AppScreens.AddOns) }
                )
            }

            // Only a back action leaves this screen.
            composable<AppScreens.Theme> {
                ThemeScreen(onNavigateBack = { navController.popBackStack() })
            }

            // businessId is taken from the route as given; both cancelling and a successful
            // creation simply pop back to the caller.
            composable<AppScreens.CreateBusiness> { backStackEntry ->
                val route = backStackEntry.toRoute<AppScreens.CreateBusiness>()
                CreateBusinessRoute(
                    businessId = route.businessId,
                    onBackClick = { navController.popBackStack() },
                    onBusinessCreated = { navController.popBackStack() },
                    onNavigateToPaymentWebView = { url ->
                        navController.navigate(AppScreens.PaymentWebView(url))
                    }
                )
            }

            // Promo and reminders open on top of this screen, so back returns here.
            composable<AppScreens.AdvancedSettings> { backStackEntry ->
                val route = backStackEntry.toRoute<AppScreens.AdvancedSettings>()
                AdvancedSettingsRoute(
                    businessId = route.businessId,
                    onNavigateBack = { navController.popBackStack() },
                    onOpenPromoCampaign = { navController.navigate(AppScreens.PromoCampaign) },
                    onOpenReminders = { navController.navigate(AppScreens.Messages) },
                    onNavigateToPaymentWebView = { url -> navController.navigate(AppScreens.PaymentWebView(url)) }
                )
            }

            // Payment links from notifications open the same PaymentWebView route used elsewhere.
            composable<AppScreens.Notifications> {
                NotificationsScreen(
                    onBack = { navController.popBackStack() },
                    onNavigateToPaymentWebView = { url ->
                        navController.navigate(AppScreens.PaymentWebView(url))
                    },
                    onNavigateToMessages = {
                        navController.navigate(AppScreens.Messages)
                    }
                )
            }

            // Reachable from Settings, Notifications and AdvancedSettings; back returns to
            // whichever of these opened it.
            composable<AppScreens.Messages> {
                MessagesScreen(
                    onBack = { navController.popBackStack() },
                    onAddOnsClick = { navController.navigate(AppScreens.AddOns) },
                    onSmsReportClick = { navController.navigate(AppScreens.SmsReport) }
                )
            }

            // Reached from Settings, Messages and the SMS_REPORT deep link; it only pops.
            composable<AppScreens.SmsReport> {
                SmsReportScreen(
                    onBack = { navController.popBackStack() }
                )
            }

            // Only pops back to Settings.
            composable<AppScreens.EmergencyNotice> {
                EmergencyNoticeScreen(onBack = { navController.popBackStack() })
            }

            // Both arguments come from the route, so a notification event and the visitors list
            // open the same screen; openMessageDialog falls back to the route's default when it is
            // omitted.
            composable<AppScreens.VisitorDetails> { backStackEntry ->
                val route = backStackEntry.toRoute<AppScreens.VisitorDetails>()
                VisitorDetailsScreen(
                    visitorId = route.visitorId,
                    openMessageDialog = route.openMessageDialog,
                    onBack = { navController.popBackStack() },
                    onNavigateToCreateAppointment = { visitorId ->
                        navController.navigate(AppScreens.CreateAppointment(visitorId = visitorId))
                    }
                )
            }

            // Leaves its id in the previous entry's handle under "createdVisitorId", which the
            // VisitorSelection entry reads; the key must match there.
            composable<AppScreens.CreateVisitor> {
                CreateVisitorRoute(
                    onVisitorCreated = { visitorId ->
                        navController.previousBackStackEntry?.savedStateHandle?.set("createdVisitorId", visitorId)
                        navController.popBackStack()
                    },
                    onBackClick = { navController.popBackStack() }
                )
            }

            // Reuses the create form with a visitorId; the returned id is ignored, and saving just
            // pops.
            composable<AppScreens.EditVisitor> { backStackEntry ->
                val route = backStackEntry.toRoute<AppScreens.EditVisitor>()
                CreateVisitorRoute(
                    visitorId = route.visitorId,
                    onVisitorCreated = { _ -> navController.popBackStack() },
                    onBackClick = { navController.popBackStack() }
                )
            }

            // Opened from Home with default arguments and from CreateAppointment with isPicker
            // true; onDatePicked returns the choice to the entry below, while the other two
            // callbacks push a new appointment.
            composable<AppScreens.Calendar> { backStackEntry ->
                val route = backStackEntry.toRoute<AppScreens.Calendar>()
                CalendarScreen(
                    isPicker = route.isPicker,
                    excludeAppointmentId = route.excludeAppointmentId,
                    onBackClick = { navController.popBackStack() },
                    onNavigateToCreateAppointment = { date, time ->
                        navController.navigate(AppScreens.CreateAppointment(date = date, time = time))
                    },
                    onNavigateToCreateNewAppointment = { appointmentId ->
                        navController.navigate(AppScreens.CreateAppointment(appointmentId = appointmentId))
                    },
                    onDatePicked = { date, time ->
                        navController.previousBackStackEntry?.savedStateHandle?.set("selectedDate", date)
                        navController.previousBackStackEntry?.savedStateHandle?.set("selectedTime", time)
                        navController.popBackStack()
                    }
                )
            }

            // Route arguments give the starting values, while handle keys written by
            // VisitorSelection and Calendar override them once present.
            composable<AppScreens.CreateAppointment> { backStackEntry ->
                val route = backStackEntry.toRoute<AppScreens.CreateAppointment>()
                // Example: the route carries visitorId 5 and the selection screen later writes 9,
                // so the screen receives 9.
                val selectedVisitorId = backStackEntry.savedStateHandle.get<Long>("selectedVisitorId")
                // Calendar writes selectedDate as a Long and selectedTime as a String; the types
                // in these get calls must match those writes.
                val selectedDate = backStackEntry.savedStateHandle.get<Long>("selectedDate")
                val selectedTime = backStackEntry.savedStateHandle.get<String>("selectedTime")
                // These values are never removed from the handle, so after the first return they
                // keep overriding the route arguments for the life of this entry.
                CreateAppointmentScreen(
                    visitorId = selectedVisitorId ?: route.visitorId,
                    appointmentId = route.appointmentId,
                    selectedDate = selectedDate ?: route.date,
                    selectedTime = selectedTime ?: route.time,
                    onBack = { navController.popBackStack() },
                    onNavigateToCalendar = { navController.navigate(AppScreens.Calendar(true, route.appointmentId)) },
                    onNavigateToHome = {
                        navController.navigate(AppScreens.Home) {
                            // Popping Home inclusively and then navigating to it clears the whole
                            // stack above it and leaves a single fresh Home.
                            popUpTo(AppScreens.Home) { inclusive = true }
                        }
                    },
                    onNavigateToVisitorSelection = { navController.navigate(AppScreens.VisitorSelection(returnResult = true)) }
                )
            }

            // Reached only from Home's share action; it only pops.
            composable<AppScreens.ShareBusiness> {
                ShareBusinessScreen(
                    onBack = { navController.popBackStack() }
                )
            }

            // Reached from Settings; it only pops.
            composable<AppScreens.AboutUs> {
                AboutUsScreen(
                    onBackClick = { navController.popBackStack() }
                )
            }

            // Its payment link opens the same PaymentWebView route as the other entry points.
            composable<AppScreens.AddOns> {
                AddonsScreen(
                    onBackClick = { navController.popBackStack() },
                    onNavigateToPaymentWebView = { url ->
                        navController.navigate(AppScreens.PaymentWebView(url))
                    }
                )
            }

            // The payment url travels as a route argument; back pops to whichever screen opened
            // it.
            composable<AppScreens.PaymentWebView> { backStackEntry ->
                val route = backStackEntry.toRoute<AppScreens.PaymentWebView>()
                PaymentWebViewScreen(
                    url = route.url,
                    onBackClick = { navController.popBackStack() }
                )
            }

            // A dialog destination rather than a screen: back press and outside taps cannot
            // dismiss it, and usePlatformDefaultWidth false lets the content set its own width.
            dialog<AppScreens.PaymentResult>(
                dialogProperties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false,
                    usePlatformDefaultWidth = false
                )
            ) { backStackEntry ->
                val route = backStackEntry.toRoute<AppScreens.PaymentResult>()
                // onGoHome is the only exit from this dialog; route.success equal to 1 maps to
                // true, and any other value maps to false.
                PaymentResultScreen(
                    success = route.success == 1,
                    ref = route.ref,
                    amount = route.amount,
                    onGoHome = {
                        navController.navigate(AppScreens.Home) {
                            // Same reset as CreateAppointment's home action, which also removes
                            // the dialog from the back stack.
                            popUpTo(AppScreens.Home) { inclusive = true }
                        }
                    }
                )
            }
        }
    }
    }
}
