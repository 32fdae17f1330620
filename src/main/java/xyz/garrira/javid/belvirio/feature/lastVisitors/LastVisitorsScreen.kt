/*
 * Renders the visitors tab as a state-driven screen. LastVisitorsScreen collects the ViewModel's
 * state and one-off events, and LastVisitorsScreenContent draws that state and turns each user
 * action into a LastVisitorsIntent sent back through onIntent. The content keeps only UI-local
 * state: scroll positions, the date menu's open flag and the snackbar host. List data, the
 * selected tab, the filter, the delete dialog and sheet visibility all come from
 * LastVisitorsState. Filter changes from the date menu and from the filter sheet arrive as whole
 * AppointmentFilter copies, so status and ordering survive a date change.
 */
package xyz.garrira.javid.belvirio.feature.lastVisitors

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.DateRange
import androidx.compose.material.icons.rounded.EventBusy
import androidx.compose.material.icons.rounded.FilterList
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.cancel
import belvirio.composeapp.generated.resources.create_appointment
import belvirio.composeapp.generated.resources.delete
import belvirio.composeapp.generated.resources.delete_appointment
import belvirio.composeapp.generated.resources.empty_appointments_subtitle
import belvirio.composeapp.generated.resources.empty_appointments_title
import belvirio.composeapp.generated.resources.last_visitors_title
import belvirio.composeapp.generated.resources.people_in_queue_count
import belvirio.composeapp.generated.resources.queue_tab
import belvirio.composeapp.generated.resources.range_report_tab
import belvirio.composeapp.generated.resources.sort_created_newest_first
import belvirio.composeapp.generated.resources.sort_created_oldest_first
import belvirio.composeapp.generated.resources.sort_date_farthest_first
import belvirio.composeapp.generated.resources.sort_date_nearest_first
import belvirio.composeapp.generated.resources.status_cancelled
import belvirio.composeapp.generated.resources.status_completed
import belvirio.composeapp.generated.resources.status_no_show
import belvirio.composeapp.generated.resources.status_waiting
import belvirio.composeapp.generated.resources.total_visitors_count
import belvirio.composeapp.generated.resources.visitors_tab
import xyz.garrira.javid.belvirio.core.navigation.MainTab
import xyz.garrira.javid.belvirio.core.navigation.OnTabRefreshRequested
import xyz.garrira.javid.belvirio.core.ui.collectWithLifecycleAware
import xyz.garrira.javid.belvirio.core.ui.components.AdaptiveSheet
import xyz.garrira.javid.belvirio.core.ui.components.BottomBarSpacer
import xyz.garrira.javid.belvirio.core.ui.components.DateBottomSheet
import xyz.garrira.javid.belvirio.core.ui.components.EmptyState
import xyz.garrira.javid.belvirio.core.ui.components.MainTopAppBar
import xyz.garrira.javid.belvirio.core.ui.components.SectionTabs
import xyz.garrira.javid.belvirio.core.ui.components.ToastyHost
import xyz.garrira.javid.belvirio.core.ui.components.showToasty
import xyz.garrira.javid.belvirio.core.utils.DateTimeUtils
import xyz.garrira.javid.belvirio.core.utils.toPersianDigits
import xyz.garrira.javid.belvirio.domain.model.appointment.AppointmentOrdering
import xyz.garrira.javid.belvirio.domain.model.appointment.AppointmentWithDetails

/**
 * Each field is one lambda instance, created once and passed as item or button content, so every
 * use gets the same object.
 */
internal object LastVisitorsScreenSingletons {

    @JvmField
    val listBottomSpacer: @Composable LazyItemScope.() -> Unit = { BottomBarSpacer() }

    @JvmField
    val createAppointmentIcon: @Composable () -> Unit = {
        Icon(Icons.Rounded.Add, stringResource(Res.string.create_appointment))
    }

    @JvmField
    val clearButtonLabel: @Composable RowScope.() -> Unit = { Text("پاکسازی") }

    @JvmField
    val secondListBottomSpacer: @Composable LazyItemScope.() -> Unit = { BottomBarSpacer() }

    @JvmField
    val emptyContent: @Composable () -> Unit = {}
}

/**
 * The Visitors tab. [status], [initialTab] and the initial range come from the home screen's counts (applied once).
 * Creating goes through the visitor selection; editing opens the appointment; a visitor opens its details.
 */
@Composable
fun LastVisitorsScreen(
    status: String? = null,
    initialTab: Int? = null,
    initialDateFrom: Long? = null,
    initialDateTo: Long? = null,
    onNavigateToVisitorSelection: () -> Unit,
    onNavigateToCreateAppointment: (Long) -> Unit,
    onNavigateVisitorDetails: (Long) -> Unit,
    onChangeBusiness: () -> Unit = {},
    onNavigateToLogin: () -> Unit = {},
    viewModel: LastVisitorsViewModel = koinViewModel(),
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // recomposes the screen with each new state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // This flag is saved across configuration changes and back-stack restores. It tells the first
    // showing of the screen apart from a return to it.
    var shownBefore by rememberSaveable { mutableStateOf(false) }
    // The effect is keyed on Unit, so it runs when this composable enters composition and not on
    // later recompositions. Changed arguments have no effect while the screen stays shown.
    LaunchedEffect(Unit) {
        // Arguments win over the plain reload. Any of status, initialDateFrom or initialDateTo
        // builds a fresh filter, which is sent instead of LoadAppointments. For example, status
        // "WAITING" with no dates gives a filter with only that status, and the other fields keep
        // AppointmentFilter's constructor defaults.
        if (status != null || initialDateFrom != null || initialDateTo != null) {
            viewModel.sendIntent(
                LastVisitorsIntent.OnFilterChanged(AppointmentFilter(status, dateFrom = initialDateFrom, dateTo = initialDateTo)),
            )
        } else if (shownBefore) {
            // Shown again: what was booked, completed or deleted elsewhere meanwhile.
            viewModel.sendIntent(LastVisitorsIntent.LoadAppointments)
        }
        // The flag is set after the check. The first run never sends LoadAppointments, and every
        // later run without arguments does.
        shownBefore = true
        // This is sent after any filter intent, so the tab switch reaches the ViewModel last.
        initialTab?.let { viewModel.sendIntent(LastVisitorsIntent.OnTabSelected(it)) }
    }
    // Sends the same LoadAppointments intent whenever a refresh is requested for
    // MainTab.LastVisitors.
    OnTabRefreshRequested(MainTab.LastVisitors) { viewModel.sendIntent(LastVisitorsIntent.LoadAppointments) }
    // The when is exhaustive because LastVisitorsEvent is sealed. A new event type will not
    // compile until it is mapped here.
    viewModel.events.collectWithLifecycleAware { event ->
        when (event) {
            // Creating starts at visitor selection. Editing reuses the create-appointment route
            // and passes the existing appointment id.
            LastVisitorsEvent.NavigateToCreateAppointment -> onNavigateToVisitorSelection()
            is LastVisitorsEvent.NavigateToEditAppointment -> onNavigateToCreateAppointment(event.appointmentId)
            is LastVisitorsEvent.NavigateToVisitorDetails -> onNavigateVisitorDetails(event.visitorId)
        }
    }
    // Content gets only state and callbacks, not the ViewModel, so it can be composed with any
    // LastVisitorsState.
    LastVisitorsScreenContent(uiState, viewModel::sendIntent, onChangeBusiness, onNavigateToLogin)
}

/**
 * Each control maps to one LastVisitorsIntent. The filter sheet and the delete dialog are shown
 * purely from state flags, so closing them also goes through intents rather than local state.
 */
@Composable
fun LastVisitorsScreenContent(
    uiState: LastVisitorsState,
    onIntent: (LastVisitorsIntent) -> Unit,
    onChangeBusiness: () -> Unit,
    onNavigateToLogin: () -> Unit,
) {
    // Host for the toasts posted by the message effect below.
    val snackbarHostState = remember { SnackbarHostState() }
    // Held as MutableState and passed down so that both DateMenu and the scroll collector can
    // close the menu.
    val dateExpanded = remember { mutableStateOf(false) }
    // There is one state per list tab, remembered at this level. Each tab keeps its scroll
    // position when the user switches to another tab and back.
    val listState = rememberLazyListState()
    val queueState = rememberLazyListState()
    // Scrolling a list closes the date menu.
    LaunchedEffect(listState, queueState) {
        // snapshotFlow emits when the combined flag changes. For example, it goes from false to
        // true as soon as either list starts scrolling.
        snapshotFlow { listState.isScrollInProgress || queueState.isScrollInProgress }
            .collect(DateMenuScrollCollector(dateExpanded))
    }
    // The effect is keyed on the message. After the toast, ClearMessage is sent so the message is
    // handled once. If the state then drops it, a later identical message counts as a new key and
    // is shown again.
    LaunchedEffect(uiState.message) {
        uiState.message?.let {
            snackbarHostState.showToasty(it)
            onIntent(LastVisitorsIntent.ClearMessage)
        }
    }
    Scaffold(
        topBar = {
            MainTopAppBar(
                title = stringResource(Res.string.last_visitors_title),
                actions = {
                    IconButton(onClick = { onIntent(LastVisitorsIntent.ShowFilterSheet(true)) }) {
                        Icon(Icons.Rounded.FilterList, contentDescription = "فیلتر")
                    }
                    DateMenu(dateExpanded, uiState.filter, onIntent)
                },
                onNavigateToLogin = onNavigateToLogin,
                onChangeBusiness = onChangeBusiness,
            )
        },
        floatingActionButton = {
            // Above the floating bottom bar, by the room the lists keep for it.
            Column {
                // Tapping only sends OnCreateAppointmentClick. Navigation follows when the
                // ViewModel emits NavigateToCreateAppointment, which opens visitor selection.
                FloatingActionButton(
                    onClick = { onIntent(LastVisitorsIntent.OnCreateAppointmentClick) },
                    content = LastVisitorsScreenSingletons.createAppointmentIcon,
                )
                BottomBarSpacer()
            }
        },
        snackbarHost = { ToastyHost(snackbarHostState) },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // Label order fixes the indices that the when below switches on: 0 is visitors, 1 is
            // the queue and 2 is the range report.
            SectionTabs(
                labels = listOf(
                    stringResource(Res.string.visitors_tab),
                    stringResource(Res.string.queue_tab),
                    stringResource(Res.string.range_report_tab),
                ),
                selectedIndex = uiState.selectedTab,
                onSelected = { onIntent(LastVisitorsIntent.OnTabSelected(it)) },
            )
            // One bar sits above whichever tab is shown. The range report also gets its own
            // isReportLoading spinner.
            if (uiState.isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
            // Any index other than 0 or 1 falls through to the range report.
            when (uiState.selectedTab) {
                0 -> {
                    // The count is read from state as totalCount, not counted from the
                    // appointments list.
                    TotalCountHeader(stringResource(Res.string.total_visitors_count), uiState.totalCount)
                    // Delete does not remove anything directly. It sends
                    // OnAppointmentOptionsClick, and the confirmation dialog below appears once
                    // state sets showOptionsDialog with a selectedAppointmentId.
                    AppointmentsList(
                        appointments = uiState.appointments,
                        listState = listState,
                        onEditClick = { onIntent(LastVisitorsIntent.OnEditAppointment(it)) },
                        onDeleteClick = { onIntent(LastVisitorsIntent.OnAppointmentOptionsClick(it)) },
                        onItemClick = { onIntent(LastVisitorsIntent.OnAppointmentClick(it)) },
                    )
                }
                1 -> {
                    // The queue is derived from state on each recomposition. Its size is the
                    // header count, unlike tab 0, which shows totalCount.
                    val queue = uiState.queue()
                    TotalCountHeader(stringResource(Res.string.people_in_queue_count), queue.size)
                    QueueList(queue, queueState, onIntent)
                }
                else -> RangeReportSection(
                    report = uiState.report,
                    isLoading = uiState.isReportLoading,
                    customerOrdering = uiState.customerOrdering,
                    onCustomerOrderingChanged = { onIntent(LastVisitorsIntent.OnCustomerOrderingChanged(it)) },
                    onCustomerClick = { onIntent(LastVisitorsIntent.OnAppointmentClick(it)) },
                    onShowMore = { onIntent(LastVisitorsIntent.LoadMoreReportCustomers) },
                )
            }
        }
    }
    // The sheet exists only while the flag is set. Dismissing sends ShowFilterSheet(false) instead
    // of hiding the sheet locally.
    if (uiState.showFilterSheet) {
        FilterBottomSheet(
            filter = uiState.filter,
            onDismiss = { onIntent(LastVisitorsIntent.ShowFilterSheet(false)) },
            onFilterChanged = { onIntent(LastVisitorsIntent.OnFilterChanged(it)) },
            onClearFilter = { onIntent(LastVisitorsIntent.ClearFilter) },
        )
    }
    // Copied to a local so the null check smart-casts it. The confirm lambda then deletes the id
    // that was shown when the dialog was composed.
    val selectedId = uiState.selectedAppointmentId
    if (uiState.showOptionsDialog && selectedId != null) {
        AlertDialog(
            onDismissRequest = { onIntent(LastVisitorsIntent.DismissDialog) },
            title = { Text(stringResource(Res.string.delete_appointment)) },
            text = { Text("آیا از حذف این نوبت اطمینان دارید؟") },
            confirmButton = {
                TextButton(onClick = { onIntent(LastVisitorsIntent.OnDeleteAppointment(selectedId)) }) {
                    Text(stringResource(Res.string.delete), color = MaterialTheme.colorScheme.error)
                }
            },
            dismissButton = {
                TextButton(onClick = { onIntent(LastVisitorsIntent.DismissDialog) }) { Text(stringResource(Res.string.cancel)) }
            },
        )
    }
}

/** The date presets; "custom range" opens the filter sheet. */
@Composable
private fun DateMenu(expanded: MutableState<Boolean>, filter: AppointmentFilter, onIntent: (LastVisitorsIntent) -> Unit) {
    Box {
        IconButton(onClick = { expanded.value = true }) { Icon(Icons.Rounded.DateRange, contentDescription = "بازه‌ی تاریخ") }
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            // Each preset keeps the filter's status and ordering through copy, resets date to null
            // and sets both range ends. For example, TODAY gives the start of today to start +
            // 86,399,999.
            DatePreset.entries.forEach { preset ->
                DropdownMenuItem(
                    text = { Text(preset.label) },
                    onClick = {
                        expanded.value = false
                        val (from, to) = preset.range()
                        onIntent(LastVisitorsIntent.OnFilterChanged(filter.copy(date = null, dateFrom = from, dateTo = to)))
                    },
                )
            }
            DropdownMenuItem(
                text = { Text("بازه‌ی دلخواه") },
                onClick = {
                    expanded.value = false
                    onIntent(LastVisitorsIntent.ShowFilterSheet(true))
                },
            )
        }
    }
}

/**
 * The title takes the free width on the start side. The count follows it, converted to Persian
 * digits.
 */
@Composable
private fun TotalCountHeader(title: String, count: Int) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(title, modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleSmall)
        Text(count.toString().toPersianDigits(), style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
    }
}

@Composable
fun AppointmentsList(
    appointments: List<AppointmentWithDetails>,
    onEditClick: (Long) -> Unit,
    onDeleteClick: (Long) -> Unit,
    onItemClick: (Long) -> Unit,
    listState: LazyListState = rememberLazyListState(),
) {
    // An empty list shows EmptyState and returns, so no LazyColumn and no bottom spacer are
    // composed.
    if (appointments.isEmpty()) {
        EmptyState(
            icon = Icons.Rounded.EventBusy,
            title = stringResource(Res.string.empty_appointments_title),
            subtitle = stringResource(Res.string.empty_appointments_subtitle),
            modifier = Modifier.padding(top = 48.dp),
        )
        return
    }
    // Built from the same list that is passed to items, so each index it receives refers to that
    // list.
    val itemContent = AppointmentItemContent(
        appointments, onEditClick, onDeleteClick, onItemClick,
    )
    LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
        // Rows are keyed by appointment id, so each row keeps its state and scroll anchor when the
        // list reorders. Compose lazy lists reject duplicate keys, so ids must be unique within
        // the list.
        items(
            count = appointments.size,
            key = AppointmentItemsKey(
                { (it as AppointmentWithDetails).appointment.id }, appointments,
            ),
            contentType = AppointmentItemsContentType(
                NullAppointmentContentType, appointments,
            ),
        ) { index -> itemContent(this, index) }
        // The last item leaves room for the floating bottom bar, so the final appointment can
        // scroll clear of it.
        item(content = LastVisitorsScreenSingletons.listBottomSpacer)
    }
}

/**
 * Same layout as AppointmentsList, applied to the queue. It has its own empty texts, and its rows
 * are built from onIntent instead of separate callbacks.
 */
@Composable
private fun QueueList(
    queue: List<AppointmentWithDetails>,
    listState: LazyListState,
    onIntent: (LastVisitorsIntent) -> Unit,
) {
    if (queue.isEmpty()) {
        EmptyState(
            icon = Icons.Rounded.EventBusy,
            title = "صف امروز خالی است",
            subtitle = "نوبت‌های در انتظار امروز اینجا نمایش داده می‌شوند",
            modifier = Modifier.padding(top = 48.dp),
        )
        return
    }
    val itemContent = QueueListItemContent(queue, onIntent)
    LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
        // Keyed by appointment id like the main list. The key extractor casts each element to
        // AppointmentWithDetails.
        items(
            count = queue.size,
            key = AppointmentItemsKey(
                { (it as AppointmentWithDetails).appointment.id }, queue,
            ),
            contentType = AppointmentItemsContentType(
                NullAppointmentContentType, queue,
            ),
        ) { index -> with(itemContent) { Item(index) } }
        // Room for the bottom bar, as in AppointmentsList.
        item(content = LastVisitorsScreenSingletons.secondListBottomSpacer)
    }
}

/**
 * The null entry means no status filter, and its chip gets the fixed fallback label because its
 * resource is null. The other entries pair the status string stored in the filter with its label
 * resource.
 */
private val STATUS_OPTIONS: List<Pair<String?, StringResource?>> = listOf(
    null to null,
    "WAITING" to Res.string.status_waiting,
    "COMPLETED" to Res.string.status_completed,
    "NO_SHOW" to Res.string.status_no_show,
    "CANCELLED" to Res.string.status_cancelled,
)

/**
 * List order is chip order. Each entry pairs an AppointmentOrdering with its label resource.
 */
private val ORDERING_OPTIONS = listOf(
    AppointmentOrdering.DATE_ASC to Res.string.sort_date_nearest_first,
    AppointmentOrdering.DATE_DESC to Res.string.sort_date_farthest_first,
    AppointmentOrdering.CREATED_AT_DESC to Res.string.sort_created_newest_first,
    AppointmentOrdering.CREATED_AT_ASC to Res.string.sort_created_oldest_first,
)

/** Status, ordering and date range of the list; applied with "اعمال", reset with "پاکسازی". */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FilterBottomSheet(
    filter: AppointmentFilter,
    onDismiss: () -> Unit,
    onFilterChanged: (AppointmentFilter) -> Unit,
    onClearFilter: () -> Unit,
) {
    // Edits go to a local draft and reach the caller only through the apply button.
    // remember(filter) replaces the draft with a freshly resolved copy whenever a new filter
    // arrives, which drops any unapplied edits.
    var draft by remember(filter) { mutableStateOf(filter.withResolvedDates()) }
    // Each flag shows one DateBottomSheet below. Both are composed outside AdaptiveSheet, as
    // separate sheets.
    var pickingFrom by remember { mutableStateOf(false) }
    var pickingTo by remember { mutableStateOf(false) }
    AdaptiveSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text("وضعیت", style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The chips act as a single choice: selecting one replaces draft.status, and the
                // null entry clears it.
                STATUS_OPTIONS.forEach { (status, label) ->
                    FilterChip(
                        selected = draft.status == status,
                        onClick = { draft = draft.copy(status = status) },
                        label = { Text(label?.let { stringResource(it) } ?: "همه") },
                    )
                }
                // An extra status chip after the listed ones. It sets and compares the status
                // string the same way the others do.
                FilterChip(
                    selected = draft.status == "PENDING_APPROVAL",
                    onClick = { draft = draft.copy(status = "PENDING_APPROVAL") },
                    label = { Text("در انتظار تأیید") },
                )
            }
            Text("مرتب‌سازی", style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                ORDERING_OPTIONS.forEach { (ordering, label) ->
                    FilterChip(
                        selected = draft.ordering == ordering,
                        onClick = { draft = draft.copy(ordering = ordering) },
                        label = { Text(stringResource(label)) },
                    )
                }
            }
            Text("بازه‌ی تاریخ", style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Ranges are computed on each composition. A chip shows as selected only when both
                // draft ends equal them exactly. For example, a range stored yesterday as TODAY no
                // longer matches today's start.
                DatePreset.entries.forEach { preset ->
                    val (from, to) = preset.range()
                    FilterChip(
                        selected = draft.dateFrom == from && draft.dateTo == to,
                        onClick = { draft = draft.copy(date = null, dateFrom = from, dateTo = to) },
                        label = { Text(preset.label) },
                    )
                }
            }
            // Each button shows "—" while its end is unset, otherwise the formatted date in
            // Persian digits. Tapping a button opens its picker.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(onClick = { pickingFrom = true }, modifier = Modifier.weight(1f)) {
                    Text("از " + (draft.dateFrom?.let { DateTimeUtils.formatDate(it).toPersianDigits() } ?: "—"))
                }
                OutlinedButton(onClick = { pickingTo = true }, modifier = Modifier.weight(1f)) {
                    Text("تا " + (draft.dateTo?.let { DateTimeUtils.formatDate(it).toPersianDigits() } ?: "—"))
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Hands the whole draft to the caller in one call. This sheet does not hide itself
                // here.
                Button(onClick = { onFilterChanged(draft) }, modifier = Modifier.weight(1f)) {
                    Text("اعمال")
                }
                // Clear ignores the draft and calls onClearFilter directly.
                TextButton(onClick = onClearFilter, modifier = Modifier.weight(1f), content = LastVisitorsScreenSingletons.clearButtonLabel)
            }
        }
    }
    // Picking a start sets dateFrom to the day's first millisecond and raises dateTo to at least
    // that day's end, so the range never inverts. For example, with dateTo at the end of day 10,
    // picking day 12 moves dateTo to the end of day 12. A null dateTo stays null.
    if (pickingFrom) {
        // Opens at the current start, or at today when none is set.
        DateBottomSheet(
            initialDate = draft.dateFrom ?: DateTimeUtils.startOfTodayMillis(),
            onDateSelected = { day ->
                val start = DateTimeUtils.startOfDayMillis(day)
                draft = draft.copy(date = null, dateFrom = start, dateTo = draft.dateTo?.coerceAtLeast(DateRanges.endOfDay(start)))
            },
            onDismiss = { pickingFrom = false },
        )
    }
    // Picking an end mirrors the start. dateTo becomes the day's last millisecond, and dateFrom is
    // lowered to at most that day's start. For example, with dateFrom on day 12, picking day 10
    // moves dateFrom to the start of day 10.
    if (pickingTo) {
        DateBottomSheet(
            initialDate = draft.dateTo ?: DateTimeUtils.startOfTodayMillis(),
            onDateSelected = { day ->
                val end = DateRanges.endOfDay(DateTimeUtils.startOfDayMillis(day))
                draft = draft.copy(date = null, dateTo = end, dateFrom = draft.dateFrom?.coerceAtMost(DateTimeUtils.startOfDayMillis(day)))
            },
            onDismiss = { pickingTo = false },
        )
    }
}
