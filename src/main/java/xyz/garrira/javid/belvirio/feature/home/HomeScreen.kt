/*
 * Renders the home dashboard over HomeViewModel's state: two action cards, appointment counts, the
 * subscription card and today's queue. HomeScreen owns the view model, reloads data when the
 * screen returns or its tab asks for a refresh, and maps HomeEvent to navigation callbacks.
 * HomeScreenContent keeps no state of its own apart from showing and clearing the state's message;
 * taps on counts, queue rows and the buy box become intents. A tapped count or row does not
 * navigate by itself; navigation happens only when a NavigateToVisitors event arrives.
 */
package xyz.garrira.javid.belvirio.feature.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.completed_visitors
import belvirio.composeapp.generated.resources.no_appointments_recorded_today
import belvirio.composeapp.generated.resources.queue_title
import belvirio.composeapp.generated.resources.status_cancelled
import belvirio.composeapp.generated.resources.status_no_show
import belvirio.composeapp.generated.resources.today_total_appointments
import belvirio.composeapp.generated.resources.total_visitors_count
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import xyz.garrira.javid.belvirio.core.navigation.MainTab
import xyz.garrira.javid.belvirio.core.navigation.OnTabRefreshRequested
import xyz.garrira.javid.belvirio.core.ui.collectWithLifecycleAware
import xyz.garrira.javid.belvirio.core.ui.components.MainTopAppBar
import xyz.garrira.javid.belvirio.core.ui.components.ToastyHost
import xyz.garrira.javid.belvirio.core.ui.components.showToasty
import xyz.garrira.javid.belvirio.core.utils.DateTimeUtils
import xyz.garrira.javid.belvirio.core.utils.toPersianDigits

/**
 * Aliases for the objects whose members supply the hero cards' content, the badge and button
 * labels and the list's bottom spacer used below.
 */
private val hero = `ComposableSingletons$HomeHeroKt`
private val parts = ComposableSingletons

@Composable
fun HomeScreen(
    onCalendarClick: () -> Unit,
    onShareClick: () -> Unit,
    onChangeBusiness: () -> Unit,
    onNavigateToLogin: () -> Unit,
    onAddOnsClick: () -> Unit,
    onNavigateToVisitors: (VisitorsNavArgs) -> Unit,
    onNavigateToPaymentWebView: (String) -> Unit,
    viewModel: HomeViewModel = koinViewModel(),
) {
    // Collected with the lifecycle, so new states are picked up only while the screen is at least
    // STARTED.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val snackBarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // Saved state, so it keeps its value when the screen leaves and re-enters composition; the
    // LaunchedEffect below restarts each time.
    var shownBefore by rememberSaveable { mutableStateOf(false) }
    // On the first entry this only sets the flag and sends nothing. On each later entry, with the
    // saved flag already true, it sends one LoadData.
    LaunchedEffect(Unit) {
        // Shown again: what was booked, completed or deleted elsewhere meanwhile.
        if (shownBefore) viewModel.sendIntent(HomeIntent.LoadData)
        shownBefore = true
    }
    // A refresh request for the Home tab also reloads.
    OnTabRefreshRequested(MainTab.Home) { viewModel.sendIntent(HomeIntent.LoadData) }
    // Navigation callbacks run in a coroutine launched on the composition's scope rather than
    // directly in the collector.
    viewModel.events.collectWithLifecycleAware { event ->
        scope.launch {
            when (event) {
                is HomeEvent.NavigateToVisitors -> onNavigateToVisitors(event.args)
                is HomeEvent.OpenUrl -> onNavigateToPaymentWebView(event.url)
            }
        }
    }
    Scaffold(
        topBar = { MainTopAppBar(onNavigateToLogin = onNavigateToLogin, onChangeBusiness = onChangeBusiness) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Box(Modifier.padding(padding)) {
            // onReloadClick and onFABMessageConsumed are thin wrappers that send LoadData and
            // ClearMessage.
            HomeScreenContent(
                viewState = state,
                snackBarHostState = snackBarHostState,
                onIntent = viewModel::sendIntent,
                onReloadClick = { viewModel.sendIntent(HomeIntent.LoadData) },
                onFABMessageConsumed = { viewModel.sendIntent(HomeIntent.ClearMessage) },
                onCalendarClick = onCalendarClick,
                onShareClick = onShareClick,
                onAddOnsClick = onAddOnsClick,
            )
        }
    }
}

@Composable
fun HomeScreenContent(
    viewState: HomeState,
    snackBarHostState: SnackbarHostState,
    onIntent: (HomeIntent) -> Unit,
    onReloadClick: () -> Unit,
    onFABMessageConsumed: () -> Unit,
    onCalendarClick: () -> Unit = {},
    onShareClick: () -> Unit = {},
    onAddOnsClick: () -> Unit = {},
) {
    // Keyed on the message. After the toast, ClearMessage sets the message to null, so the next
    // message changes the key and shows, even one equal to the last.
    LaunchedEffect(viewState.message) {
        viewState.message?.let {
            snackBarHostState.showToasty(it)
            onFABMessageConsumed()
        }
    }
    Box(Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            item {
                // Two equal-width cards for the calendar and the share link, with their content
                // lambdas taken from hero.
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    Card(
                        onClick = onCalendarClick,
                        modifier = Modifier.weight(1f),
                        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer),
                        content = hero.calendarCardContent,
                    )
                    Card(
                        onClick = onShareClick,
                        modifier = Modifier.weight(1f),
                        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primary),
                        content = hero.shareLinkCardContent,
                    )
                }
            }
            item {
                val stats = viewState.stats
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Both totals open the Visitors tab unfiltered, with status null.
                        StatTile(stringResource(Res.string.today_total_appointments), stats.totalAppointments, Modifier.weight(1f)) {
                            onIntent(HomeIntent.OpenVisitors(null))
                        }
                        StatTile(stringResource(Res.string.total_visitors_count), stats.totalVisitors, Modifier.weight(1f)) {
                            onIntent(HomeIntent.OpenVisitors(null))
                        }
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // These tiles pass their status string to OpenVisitors, so the Visitors
                        // tab opens filtered to completed, no-show or cancelled appointments.
                        StatTile(stringResource(Res.string.completed_visitors), stats.completedAppointments, Modifier.weight(1f)) {
                            onIntent(HomeIntent.OpenVisitors("COMPLETED"))
                        }
                        StatTile(stringResource(Res.string.status_no_show), stats.noShowAppointments, Modifier.weight(1f)) {
                            onIntent(HomeIntent.OpenVisitors("NO_SHOW"))
                        }
                        StatTile(stringResource(Res.string.status_cancelled), stats.cancelledAppointments, Modifier.weight(1f)) {
                            onIntent(HomeIntent.OpenVisitors("CANCELLED"))
                        }
                    }
                }
            }
            item { PlanCard(viewState, onIntent, onAddOnsClick) }
            item {
                Text(stringResource(Res.string.queue_title), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            }
            // The empty-queue text stands in for the rows, and the heading above stays in both
            // cases.
            if (viewState.todayQueue.isEmpty()) {
                item {
                    Text(
                        stringResource(Res.string.no_appointments_recorded_today),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
            // Each row is keyed by its appointment id, which must be unique within the queue
            // because LazyColumn rejects duplicate keys.
            viewState.todayQueue.forEach { queueItem ->
                item(key = queueItem.appointment.id) {
                    // A row opens the Visitors tab filtered by that appointment's own status.
                    Card(Modifier.fillMaxWidth().clickable { onIntent(HomeIntent.OpenVisitors(queueItem.appointment.status)) }) {
                        Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                            Text(queueItem.visitorName, modifier = Modifier.weight(1f), fontWeight = FontWeight.Bold)
                            // Both times are formatted and joined with a separator word, then the
                            // whole string is converted to Persian digits in one pass.
                            Text(
                                (DateTimeUtils.formatTime(queueItem.checkInTime) + " تا " +
                                    DateTimeUtils.formatTime(queueItem.estimatedCompletion)).toPersianDigits(),
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                }
            }
            // Retry appears only after loading has ended with no business in state, so it never
            // shows during a load.
            if (!viewState.isLoading && viewState.business == null) {
                item { TextButton(onClick = onReloadClick) { Text("تلاش دوباره") } }
            }
            item(content = parts.listBottomSpacer)
        }
        // Drawn after the list inside the Box, so toasts appear above the list at the top center.
        ToastyHost(snackBarHostState, Modifier.align(Alignment.TopCenter))
    }
}

@Composable
private fun StatTile(label: String, value: Int, modifier: Modifier, onClick: () -> Unit) {
    // The whole card is clickable, count and label alike.
    Card(modifier = modifier.clickable(onClick = onClick), shape = RoundedCornerShape(16.dp)) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(value.toString().toPersianDigits(), style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
            // The label is capped at two lines, so tiles in a row keep a bounded height.
            Text(label, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 2)
        }
    }
}

@Composable
private fun PlanCard(state: HomeState, onIntent: (HomeIntent) -> Unit, onAddOnsClick: () -> Unit) {
    // The first plan that is active and costs more than zero is the one offered for purchase; if
    // there is none, the buy box is hidden.
    val paidPlan = state.plans.firstOrNull { it.price > 0 && it.isActive }
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFF6D28D9), contentColor = Color.White),
    ) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Falls back to a generic title when there is no subscription or its plan is null.
                Text(
                    state.subscription?.plan?.name ?: "اشتراک",
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                )
                // The badge shows only for a free plan.
                if (state.isFreePlan) {
                    Box(Modifier.clip(RoundedCornerShape(50)).background(Color.White.copy(alpha = 0.2f))) { parts.freeBadgeLabel() }
                }
            }
            // The usage line shows used, quota and monthly remaining in Persian digits, and is
            // left out while usage is null.
            state.usage?.let { usage ->
                Text(
                    "نوبت‌های این ماه: ${usage.used} از ${usage.quota} (باقی‌مانده ${usage.monthlyRemaining})".toPersianDigits(),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // Shown only to free-plan users and only when a paid plan exists; a tap sends that
            // plan's id in BuySubscription.
            if (state.isFreePlan && paidPlan != null) {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(14.dp))
                        .background(Color.White.copy(alpha = 0.18f))
                        .clickable { onIntent(HomeIntent.BuySubscription(paidPlan.id)) },
                ) { parts.buySubscriptionLabel() }
            }
            // The add-ons button calls its callback directly instead of sending an intent.
            OutlinedButton(
                onClick = onAddOnsClick,
                colors = ButtonDefaults.outlinedButtonColors(contentColor = Color.White),
                content = parts.addOnsButtonContent,
            )
        }
    }
}
