package xyz.garrira.javid.belvirio

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import xyz.garrira.javid.belvirio.core.navigation.AppScreens
import xyz.garrira.javid.belvirio.core.navigation.PendingVisitorsFilter
import xyz.garrira.javid.belvirio.feature.calendar.CalendarScreen
import xyz.garrira.javid.belvirio.feature.createAppointment.CreateAppointmentScreen
import xyz.garrira.javid.belvirio.feature.createVisitor.CreateVisitorRoute
import xyz.garrira.javid.belvirio.feature.lastVisitors.LastVisitorsScreen
import xyz.garrira.javid.belvirio.feature.visitorDetails.VisitorDetailsScreen
import xyz.garrira.javid.belvirio.feature.visitorSelection.VisitorSelectionScreen

// Until MainNavHost takes over the window: the Visitors tab, visitors, booking and the calendar, wired as
// MainNavHost wires them (results go back through the previous entry's savedStateHandle).
fun NavGraphBuilder.visitorsDestinations(
    navController: NavController,
    onChangeBusiness: () -> Unit,
    onNavigateToLogin: () -> Unit,
) {
    composable<AppScreens.Visitors> {
        val pendingFilter = remember { PendingVisitorsFilter.consume() }
        LastVisitorsScreen(
            status = pendingFilter?.status,
            initialTab = pendingFilter?.tab,
            initialDateFrom = pendingFilter?.dateFrom,
            initialDateTo = pendingFilter?.dateTo,
            onNavigateToVisitorSelection = { navController.navigate(AppScreens.VisitorSelection(false)) },
            onNavigateToCreateAppointment = { navController.navigate(AppScreens.CreateAppointment(appointmentId = it)) },
            onNavigateVisitorDetails = { navController.navigate(AppScreens.VisitorDetails(it)) },
            onChangeBusiness = onChangeBusiness,
            onNavigateToLogin = onNavigateToLogin,
        )
    }
    composable<AppScreens.VisitorSelection> { backStackEntry ->
        val route = backStackEntry.toRoute<AppScreens.VisitorSelection>()
        val select: (Long) -> Unit = { visitorId ->
            if (route.returnResult) {
                navController.previousBackStackEntry?.savedStateHandle?.set("selectedVisitorId", visitorId)
                navController.popBackStack()
            } else {
                navController.navigate(AppScreens.CreateAppointment(visitorId = visitorId))
            }
        }
        val createdVisitorId = backStackEntry.savedStateHandle.get<Long>("createdVisitorId")
        LaunchedEffect(createdVisitorId) {
            createdVisitorId?.let {
                backStackEntry.savedStateHandle.remove<Long>("createdVisitorId")
                select(it)
            }
        }
        VisitorSelectionScreen(
            onVisitorSelected = select,
            onEditVisitor = { navController.navigate(AppScreens.EditVisitor(it)) },
            onCreateVisitor = { navController.navigate(AppScreens.CreateVisitor) },
            onBack = { navController.popBackStack() },
        )
    }
    composable<AppScreens.VisitorDetails> { backStackEntry ->
        val route = backStackEntry.toRoute<AppScreens.VisitorDetails>()
        VisitorDetailsScreen(
            visitorId = route.visitorId,
            openMessageDialog = route.openMessageDialog,
            onBack = { navController.popBackStack() },
            onNavigateToCreateAppointment = { navController.navigate(AppScreens.CreateAppointment(visitorId = it)) },
        )
    }
    composable<AppScreens.CreateVisitor> {
        CreateVisitorRoute(
            onVisitorCreated = {
                navController.previousBackStackEntry?.savedStateHandle?.set("createdVisitorId", it)
                navController.popBackStack()
            },
            onBackClick = { navController.popBackStack() },
        )
    }
    composable<AppScreens.EditVisitor> { backStackEntry ->
        CreateVisitorRoute(
            visitorId = backStackEntry.toRoute<AppScreens.EditVisitor>().visitorId,
            onVisitorCreated = { navController.popBackStack() },
            onBackClick = { navController.popBackStack() },
        )
    }
    composable<AppScreens.Calendar> { backStackEntry ->
        val route = backStackEntry.toRoute<AppScreens.Calendar>()
        CalendarScreen(
            isPicker = route.isPicker,
            excludeAppointmentId = route.excludeAppointmentId,
            onBackClick = { navController.popBackStack() },
            onNavigateToCreateAppointment = { date, time -> navController.navigate(AppScreens.CreateAppointment(date = date, time = time)) },
            onNavigateToCreateNewAppointment = { navController.navigate(AppScreens.CreateAppointment(appointmentId = it)) },
            onDatePicked = { date, time ->
                navController.previousBackStackEntry?.savedStateHandle?.set("selectedDate", date)
                navController.previousBackStackEntry?.savedStateHandle?.set("selectedTime", time)
                navController.popBackStack()
            },
        )
    }
    composable<AppScreens.CreateAppointment> { backStackEntry ->
        val route = backStackEntry.toRoute<AppScreens.CreateAppointment>()
        val results = backStackEntry.savedStateHandle
        CreateAppointmentScreen(
            visitorId = results.get<Long>("selectedVisitorId") ?: route.visitorId,
            appointmentId = route.appointmentId,
            selectedDate = results.get<Long>("selectedDate") ?: route.date,
            selectedTime = results.get<String>("selectedTime") ?: route.time,
            onBack = { navController.popBackStack() },
            onNavigateToCalendar = { navController.navigate(AppScreens.Calendar(true, route.appointmentId)) },
            onNavigateToHome = {
                navController.navigate(AppScreens.Home) { popUpTo(AppScreens.Home) { inclusive = true } }
            },
            onNavigateToVisitorSelection = { navController.navigate(AppScreens.VisitorSelection(returnResult = true)) },
        )
    }
}
