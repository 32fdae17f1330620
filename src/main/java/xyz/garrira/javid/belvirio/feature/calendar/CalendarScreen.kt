/*
 * Shows a scrolling row of the next thirty days and, under it, the time slots of the selected day
 * with the appointments that start in each slot. CalendarScreen maps view model events to
 * navigation. In picker mode a chosen free slot goes back through onDatePicked instead of opening
 * booking. It drops the excluded appointment and cancelled or no-show ones before passing state to
 * CalendarScreenContent. The content builds the day list once, shows any message as a toast and
 * then sends ClearMessage, and turns taps on days, slots and appointments into intents. DayItem
 * draws one day cell and TimeSlotRow draws one slot with its appointments.
 */
package xyz.garrira.javid.belvirio.feature.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.month_1
import belvirio.composeapp.generated.resources.month_10
import belvirio.composeapp.generated.resources.month_11
import belvirio.composeapp.generated.resources.month_12
import belvirio.composeapp.generated.resources.month_2
import belvirio.composeapp.generated.resources.month_3
import belvirio.composeapp.generated.resources.month_4
import belvirio.composeapp.generated.resources.month_5
import belvirio.composeapp.generated.resources.month_6
import belvirio.composeapp.generated.resources.month_7
import belvirio.composeapp.generated.resources.month_8
import belvirio.composeapp.generated.resources.month_9
import belvirio.composeapp.generated.resources.to_label
import xyz.garrira.javid.belvirio.core.ui.collectWithLifecycleAware
import xyz.garrira.javid.belvirio.core.ui.components.ToastyHost
import xyz.garrira.javid.belvirio.core.ui.components.showToasty
import xyz.garrira.javid.belvirio.core.utils.DateTimeUtils
import xyz.garrira.javid.belvirio.core.utils.toPersianDigits
import xyz.garrira.javid.belvirio.domain.model.appointment.AppointmentWithDetails

/**
 * Number of days offered, counting today.
 */
private const val DAYS_SHOWN = 30
/**
 * Milliseconds in 24 hours, used to step from day to day; nextDays lands on noon, so days that are
 * not exactly this long do not shift the date.
 */
private const val DAY = 86_400_000L
/**
 * Index 0 holds the first month, so DaysHeader looks up parts.month - 1.
 */
private val MONTHS = listOf(
    Res.string.month_1, Res.string.month_2, Res.string.month_3, Res.string.month_4, Res.string.month_5, Res.string.month_6,
    Res.string.month_7, Res.string.month_8, Res.string.month_9, Res.string.month_10, Res.string.month_11, Res.string.month_12,
)

/**
 * Days and time slots of the selected business. An empty slot books an appointment there (in picker mode it is
 * returned through [onDatePicked] instead, appointment taps do nothing and [excludeAppointmentId]'s slot is free).
 */
@Composable
fun CalendarScreen(
    isPicker: Boolean = false,
    excludeAppointmentId: Long? = null,
    onBackClick: () -> Unit,
    onNavigateToCreateAppointment: (Long, String) -> Unit,
    onNavigateToCreateNewAppointment: (Long) -> Unit,
    onDatePicked: (Long, String) -> Unit,
    viewModel: CalendarViewModel = koinViewModel(),
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Events are collected on every composition path through lifecycle-aware collection;
    // NavigateToCreateAppointment is the only event whose target depends on picker mode.
    viewModel.events.collectWithLifecycleAware { event ->
        when (event) {
            is CalendarEvent.NavigateToCreateAppointment ->
                if (isPicker) onDatePicked(event.date, event.time) else onNavigateToCreateAppointment(event.date, event.time)
            is CalendarEvent.NavigateToAppointmentDetails -> onNavigateToCreateNewAppointment(event.appointmentId)
            CalendarEvent.NavigateBack -> onBackClick()
        }
    }
    CalendarScreenContent(
        uiState = uiState.copy(
            appointments = uiState.appointments.filter {
                // When excludeAppointmentId is null every id passes, so only the status filter
                // applies. An appointment dropped here leaves its slot empty, and the slot can
                // then be tapped.
                it.appointment.id != excludeAppointmentId && it.appointment.status !in setOf("CANCELLED", "NO_SHOW")
            },
        ),
        isPicker = isPicker,
        onIntent = viewModel::sendIntent,
    )
}

@Composable
fun CalendarScreenContent(uiState: CalendarState, isPicker: Boolean, onIntent: (CalendarIntent) -> Unit) {
    val snackbarHostState = remember { SnackbarHostState() }
    // Remembered without keys, so the day list is built on first composition and is not rebuilt if
    // the date changes while the screen stays shown.
    val days = remember { nextDays(DAYS_SHOWN) }
    // Keyed on the message, so each new message is shown once. ClearMessage is sent after
    // showToasty returns, which resets the key so that an identical later message is shown again.
    LaunchedEffect(uiState.message) {
        uiState.message?.let {
            snackbarHostState.showToasty(it)
            onIntent(CalendarIntent.ClearMessage)
        }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(if (isPicker) "انتخاب زمان نوبت" else "تقویم نوبت‌ها", fontWeight = FontWeight.Bold) },
                navigationIcon = {
                    IconButton(onClick = { onIntent(CalendarIntent.BackPress) }) {
                        Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = "بازگشت")
                    }
                },
            )
        },
        snackbarHost = { ToastyHost(snackbarHostState) },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            DaysHeader(days, uiState.selectedDate, uiState.closedWeekdays) { onIntent(CalendarIntent.SelectDate(it)) }
            // The bar sits between the day row and the slots only while loading; the slots stay
            // visible under it.
            if (uiState.isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
            TimeSlotsList(
                slots = uiState.slots(),
                appointments = uiState.appointments,
                interval = uiState.slotInterval,
                onSlotClick = { onIntent(CalendarIntent.OnTimeSlotClick(it)) },
                onAppointmentClick = { if (!isPicker) onIntent(CalendarIntent.OnAppointmentClick(it.appointment.id)) },
            )
        }
    }
}

/** The starts of today and the next [count] − 1 days. */
private fun nextDays(count: Int): List<Long> {
    val today = DateTimeUtils.startOfTodayMillis()
    // Noon of each day, so a shorter or longer day in between does not slip a date.
    return List(count) { DateTimeUtils.startOfDayMillis(today + it * DAY + DAY / 2) }
}

@Composable
fun DaysHeader(days: List<Long>, selectedDate: Long, closedWeekdays: List<Int>, onDateSelected: (Long) -> Unit) {
    // The month and year title follows the selected date, not the first visible day.
    val parts = DateTimeUtils.getJalaliDateParts(selectedDate)
    val listState = rememberLazyListState()
    LaunchedEffect(selectedDate) {
        // Days are matched by formatted date rather than by millis, so a selectedDate at any time
        // within a day finds that day. A date outside the 30 days gives -1 and the row is not
        // scrolled.
        val index = days.indexOfFirst { DateTimeUtils.formatDate(it) == DateTimeUtils.formatDate(selectedDate) }
        if (index >= 0) listState.animateScrollToItem(index)
    }
    // parts.month must be in 1..12 for the MONTHS lookup; the joined month name and year are
    // converted to Persian digits.
    Text(
        (stringResource(MONTHS[parts.month - 1]) + " " + parts.year).toPersianDigits(),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.Bold,
    )
    val itemContent = DayItemContent(days, selectedDate, closedWeekdays, onDateSelected)
    LazyRow(state = listState, horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(horizontal = 12.dp)) {
        items(
            count = days.size,
            key = DayItemsKey({ it }, days),
            contentType = DayItemsContentType(
                NullDayContentType, days,
            ),
        ) { index -> itemContent(this, index) }
    }
}

@Composable
fun DayItem(
    day: String,
    dayOfWeek: String,
    isSelected: Boolean,
    isClosed: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Selection is checked first, so a selected closed day is drawn in primary colours while still
    // showing the closed label below.
    val background = when {
        isSelected -> MaterialTheme.colorScheme.primary
        isClosed -> MaterialTheme.colorScheme.surfaceVariant
        else -> MaterialTheme.colorScheme.surfaceContainer
    }
    val content = when {
        isSelected -> MaterialTheme.colorScheme.onPrimary
        isClosed -> MaterialTheme.colorScheme.outline
        else -> MaterialTheme.colorScheme.onSurface
    }
    Column(
        modifier.width(64.dp).background(background, RoundedCornerShape(16.dp)).clickable(onClick = onClick).padding(vertical = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(dayOfWeek, color = content, style = MaterialTheme.typography.labelSmall)
        Text(day.toPersianDigits(), color = content, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
        // Closed days stay clickable; only their colours and this label differ.
        if (isClosed) Text("تعطیل", color = content, style = MaterialTheme.typography.labelSmall)
    }
}

@Composable
fun TimeSlotsList(
    slots: List<String>,
    appointments: List<AppointmentWithDetails>,
    interval: Int,
    onSlotClick: (String) -> Unit,
    onAppointmentClick: (AppointmentWithDetails) -> Unit,
) {
    val listState = rememberLazyListState()
    val itemContent = TimeSlotItemContent(slots, appointments, onSlotClick, onAppointmentClick, interval)
    LazyColumn(state = listState, modifier = Modifier.fillMaxSize().padding(top = 8.dp)) {
        items(
            count = slots.size,
            key = TimeSlotItemsKey({ it }, slots),
            contentType = TimeSlotItemsContentType(
                NullTimeSlotContentType, slots,
            ),
        ) { index -> itemContent(this, index) }
    }
}

/** A slot: its time, then the appointments starting in it (tap opens one) or, when none, a free place to book. */
@Composable
fun TimeSlotRow(
    time: String,
    appointments: List<AppointmentWithDetails>,
    onSlotClick: () -> Unit,
    onAppointmentClick: (AppointmentWithDetails) -> Unit,
) {
    // Longest duration in minutes among this slot's appointments, using the business default when
    // an appointment has none; 0 when the slot is empty.
    val longest = appointments.maxOfOrNull { it.appointment.serviceDuration ?: it.business.defaultServiceDuration } ?: 0
    Row(
        Modifier.fillMaxWidth().heightIn(min = 56.dp).padding(horizontal = 16.dp, vertical = 4.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Text(time.toPersianDigits(), modifier = Modifier.width(56.dp).padding(top = 8.dp), style = MaterialTheme.typography.labelLarge)
        // An empty slot is a single tap target calling onSlotClick. Once a slot has an appointment
        // it offers no booking tap.
        if (appointments.isEmpty()) {
            Box(
                Modifier.weight(1f).height(48.dp)
                    .border(1.dp, MaterialTheme.colorScheme.outlineVariant, RoundedCornerShape(12.dp))
                    .clickable(onClick = onSlotClick),
                contentAlignment = Alignment.Center,
            ) {
                Text("خالی — ثبت نوبت", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        } else {
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                appointments.forEach { details ->
                    val duration = details.appointment.serviceDuration ?: details.business.defaultServiceDuration
                    val start = details.appointment.appointmentDate
                    // Every card in a slot gets the same minimum height: 48 dp per 30 minutes of
                    // the longest appointment, never below 48 dp. Integer division applies:
                    // longest 90 gives 144 dp, 45 gives 72, and 20 gives 32, which is raised to
                    // 48.
                    Column(
                        Modifier.fillMaxWidth()
                            .heightIn(min = (48 * longest / 30).coerceAtLeast(48).dp)
                            .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(12.dp))
                            .clickable { onAppointmentClick(details) }
                            .padding(8.dp),
                    ) {
                        Text(details.visitor.fullName, fontWeight = FontWeight.Bold, color = Color.Unspecified)
                        // The end time is start plus duration minutes in milliseconds; for
                        // example, 45 minutes adds 2,700,000. Both times are formatted, joined by
                        // the to-label, and then converted to Persian digits.
                        Text(
                            (DateTimeUtils.formatTime(start) + " " + stringResource(Res.string.to_label) + " " +
                                DateTimeUtils.formatTime(start + duration * 60_000L)).toPersianDigits(),
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        }
    }
}
