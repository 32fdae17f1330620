/*
 * Shows the appointment form and wires it to CreateAppointmentViewModel. The outer composable
 * turns route arguments into intents, sending each distinct value once. It also reloads the day's
 * appointment list whenever the chosen date changes, loads the service catalog and maps one-off
 * events to navigation. The inner composable renders the state and keeps duration and description
 * as local text until submit. It opens bottom sheets and dialogs from local or state flags and
 * turns every choice into an intent through onIntent.
 */
package xyz.garrira.javid.belvirio.feature.createAppointment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.appointment_create_action
import belvirio.composeapp.generated.resources.appointment_date
import belvirio.composeapp.generated.resources.appointment_description
import belvirio.composeapp.generated.resources.appointment_time
import belvirio.composeapp.generated.resources.appointments_recorded_today
import belvirio.composeapp.generated.resources.change_appointment
import belvirio.composeapp.generated.resources.conflict_dialog_message_prefix
import belvirio.composeapp.generated.resources.conflict_dialog_message_suffix
import belvirio.composeapp.generated.resources.create_appointment_title
import belvirio.composeapp.generated.resources.edit_appointment
import belvirio.composeapp.generated.resources.no_appointments_recorded_today
import belvirio.composeapp.generated.resources.select_visitor
import belvirio.composeapp.generated.resources.service_catalog_title
import belvirio.composeapp.generated.resources.service_duration_minutes
import xyz.garrira.javid.belvirio.core.ui.collectWithLifecycleAware
import xyz.garrira.javid.belvirio.core.ui.components.AppButton
import xyz.garrira.javid.belvirio.core.ui.components.AppTextField
import xyz.garrira.javid.belvirio.core.ui.components.AppointmentsListBottomSheet
import xyz.garrira.javid.belvirio.core.ui.components.DateBottomSheet
import xyz.garrira.javid.belvirio.core.ui.components.ServiceCatalogBottomSheet
import xyz.garrira.javid.belvirio.core.ui.components.TimeBottomSheet
import xyz.garrira.javid.belvirio.core.ui.components.ToastyHost
import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.core.ui.components.showToasty
import xyz.garrira.javid.belvirio.core.utils.DateTimeUtils
import xyz.garrira.javid.belvirio.core.utils.toEnglishDigits
import xyz.garrira.javid.belvirio.core.utils.toPersianDigits

/**
 * Booking (no [appointmentId]) or editing an appointment. [visitorId], [selectedDate] and [selectedTime] come from
 * the visitor list, the calendar or the route; each new value is applied once.
 */
@Composable
fun CreateAppointmentScreen(
    visitorId: Long? = null,
    appointmentId: Long? = null,
    selectedDate: Long? = null,
    selectedTime: String? = null,
    onBack: () -> Unit,
    onNavigateToCalendar: () -> Unit,
    onNavigateToHome: () -> Unit,
    onNavigateToVisitorSelection: () -> Unit,
    viewModel: CreateAppointmentViewModel = koinViewModel(),
) {
    // Lifecycle-aware, so the state is not collected while the screen is stopped.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Last route arguments already sent, saved across recreation so that coming back here does not
    // resend them; the empty start never matches, since every key contains a bar.
    var appliedTarget by rememberSaveable { mutableStateOf("") }
    var appliedDateTime by rememberSaveable { mutableStateOf("") }
    // Example: appointmentId null and visitorId 7 give the key null|7 and send SelectVisitor(7)
    // once; when both are set only LoadAppointment is sent, so edit wins.
    LaunchedEffect(appointmentId, visitorId) {
        val key = "$appointmentId|$visitorId"
        if (key == appliedTarget) return@LaunchedEffect
        appliedTarget = key
        when {
            appointmentId != null -> viewModel.sendIntent(CreateAppointmentIntent.LoadAppointment(appointmentId))
            visitorId != null -> viewModel.sendIntent(CreateAppointmentIntent.SelectVisitor(visitorId))
        }
    }
    LaunchedEffect(selectedDate, selectedTime) {
        val key = "$selectedDate|$selectedTime"
        // Both null means nothing was chosen, so no update is sent and the earlier date and time
        // stay; otherwise a null half keeps that half.
        if (key == appliedDateTime || (selectedDate == null && selectedTime == null)) return@LaunchedEffect
        appliedDateTime = key
        viewModel.sendIntent(CreateAppointmentIntent.UpdateDateTime(selectedDate, selectedTime))
    }
    // Keyed on the state's date, not the route's, so choosing a day by any path refreshes that
    // day's list; changing only the time does not.
    LaunchedEffect(uiState.selectedDate) {
        uiState.selectedDate?.let { viewModel.sendIntent(CreateAppointmentIntent.LoadDailyAppointments(it)) }
    }
    // Runs once when the screen enters composition.
    LaunchedEffect(Unit) { viewModel.sendIntent(CreateAppointmentIntent.LoadServiceCatalog) }
    // Created and deleted both leave to home rather than back.
    viewModel.events.collectWithLifecycleAware { event ->
        when (event) {
            CreateAppointmentEvent.AppointmentCreated, CreateAppointmentEvent.AppointmentDeleted -> onNavigateToHome()
            CreateAppointmentEvent.NavigateBack -> onBack()
        }
    }
    CreateAppointmentScreenContent(uiState, viewModel::sendIntent, onNavigateToCalendar, onNavigateToVisitorSelection)
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CreateAppointmentScreenContent(
    uiState: CreateAppointmentState,
    onIntent: (CreateAppointmentIntent) -> Unit,
    onNavigateToCalendar: () -> Unit,
    onNavigateToVisitorSelection: () -> Unit,
) {
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // A non-null id means edit mode: it switches the titles, shows delete and locks the visitor
    // card.
    val editing = uiState.editingAppointmentId
    // Kept while the calendar is open, as the visitor, date and time are.
    var duration by rememberSaveable(uiState.serviceDuration) { mutableStateOf(uiState.serviceDuration?.toString().orEmpty()) }
    // Like duration, keyed on the state value: when the view model changes description, as on
    // loading an appointment, the text resets to it, while typing only changes this local copy
    // until submit reads it.
    var description by rememberSaveable(uiState.description) { mutableStateOf(uiState.description.orEmpty()) }
    // Sheet and dialog flags use plain remember, so they are closed again after recreation.
    var showDate by remember { mutableStateOf(false) }
    var showTime by remember { mutableStateOf(false) }
    var showDayList by remember { mutableStateOf(false) }
    var showCatalog by remember { mutableStateOf(false) }
    var showDelete by remember { mutableStateOf(false) }
    // After the toast, ClearMessage nulls the message, so a later equal message restarts this
    // effect and is shown again.
    LaunchedEffect(uiState.message) {
        uiState.message?.let {
            snackbarHostState.showToasty(it)
            onIntent(CreateAppointmentIntent.ClearMessage)
        }
    }

    // Reads the field text and state at call time, so the forced resubmit uses the same values as
    // the first try.
    fun submit(force: Boolean) {
        val visitor = uiState.visitor
        // Without a visitor only a local warning is shown and no intent is sent.
        if (visitor == null) {
            scope.launch { snackbarHostState.showToasty(UiMessage.warning("لطفاً مراجع را انتخاب کنید")) }
            return
        }
        // Example for serviceDuration: 45 typed in Persian digits becomes 45, blank becomes null,
        // 4a becomes -1. appointmentDate is whatever the state holds, 0 until both date and time
        // are chosen.
        onIntent(
            CreateAppointmentIntent.CreateAppointment(
                visitorId = visitor.id,
                appointmentDate = uiState.appointmentDate,
                serviceDuration = duration.toEnglishDigits().trim().toIntOrNull() ?: if (duration.isBlank()) null else -1,
                description = description,
                selectedServices = uiState.selectedServices,
                force = force,
            ),
        )
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        stringResource(if (editing != null) Res.string.edit_appointment else Res.string.create_appointment_title),
                        fontWeight = FontWeight.Bold,
                    )
                },
                navigationIcon = {
                    IconButton(onClick = { onIntent(CreateAppointmentIntent.BackPress) }, content = ComposableSingletons.backIcon)
                },
                actions = {
                    if (editing != null) {
                        // Delete only opens a confirmation; the intent itself is sent from that
                        // dialog.
                        IconButton(onClick = { showDelete = true }, content = ComposableSingletons.deleteIcon)
                    } else {
                        ComposableSingletons.emptyContent()
                    }
                },
            )
        },
        snackbarHost = { ToastyHost(snackbarHostState) },
    ) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Tapping opens visitor selection only when booking; an edited appointment keeps its
            // visitor.
            Card(
                Modifier.fillMaxWidth().clickable(enabled = editing == null, onClick = onNavigateToVisitorSelection),
                shape = RoundedCornerShape(16.dp),
            ) {
                Column(Modifier.padding(16.dp)) {
                    val visitor = uiState.visitor
                    Text(visitor?.fullName ?: stringResource(Res.string.select_visitor), fontWeight = FontWeight.Bold)
                    visitor?.let { Text(it.phoneNumber.toPersianDigits(), style = MaterialTheme.typography.bodySmall) }
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(onClick = { showDate = true }, modifier = Modifier.weight(1f)) {
                    // Without a date the button shows its label instead.
                    Text(uiState.selectedDate?.let { DateTimeUtils.formatDate(it).toPersianDigits() } ?: stringResource(Res.string.appointment_date))
                }
                OutlinedButton(onClick = { showTime = true }, modifier = Modifier.weight(1f)) {
                    Text(uiState.selectedTime?.toPersianDigits() ?: stringResource(Res.string.appointment_time))
                }
            }
            TextButton(onClick = onNavigateToCalendar) { Text("انتخاب از تقویم") }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Example: three appointments give the label, a colon and 3, with the whole text
                // turned into Persian digits, plus a button to list them.
                if (uiState.dailyAppointments.isEmpty()) {
                    Text(stringResource(Res.string.no_appointments_recorded_today), style = MaterialTheme.typography.bodySmall)
                } else {
                    Text(
                        (stringResource(Res.string.appointments_recorded_today) + ": " + uiState.dailyAppointments.size).toPersianDigits(),
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.bodySmall,
                    )
                    TextButton(onClick = { showDayList = true }, content = ComposableSingletons.viewListText)
                }
            }
            AppTextField(
                value = duration,
                onValueChange = { duration = it },
                label = stringResource(Res.string.service_duration_minutes),
                modifier = Modifier.fillMaxWidth(),
                maxLength = 3,
                keyboardType = KeyboardType.Number,
                leadingIcon = ComposableSingletons.timerIcon,
            )
            OutlinedButton(onClick = { showCatalog = true }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(Res.string.service_catalog_title))
            }
            if (uiState.selectedServices.isNotEmpty()) {
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Each chip reopens the catalog to change the selection.
                    uiState.selectedServices.forEach { AssistChip(onClick = { showCatalog = true }, label = { Text(it) }) }
                }
            }
            AppTextField(
                value = description,
                onValueChange = { description = it },
                label = stringResource(Res.string.appointment_description),
                modifier = Modifier.fillMaxWidth(),
                leadingIcon = ComposableSingletons.editIcon,
            )
            // The button always sends a non-forced save; a forced one only comes from the conflict
            // dialog below.
            AppButton(
                text = stringResource(if (editing != null) Res.string.change_appointment else Res.string.appointment_create_action),
                onClick = { submit(force = false) },
                modifier = Modifier.fillMaxWidth(),
                isLoading = uiState.isLoading,
            )
        }
    }

    if (showDate) {
        // Starts at today when no date is set; a pick sends a null time, so the chosen time stays.
        DateBottomSheet(
            initialDate = uiState.selectedDate ?: DateTimeUtils.startOfTodayMillis(),
            onDateSelected = { onIntent(CreateAppointmentIntent.UpdateDateTime(it, null)) },
            onDismiss = { showDate = false },
        )
    }
    if (showTime) {
        // Shows 09:00 as a starting point when no time is set; confirming sends a null date, so
        // the chosen day stays.
        TimeBottomSheet(
            currentTime = uiState.selectedTime ?: "09:00",
            onConfirm = { onIntent(CreateAppointmentIntent.UpdateDateTime(null, it)) },
            onDismiss = { showTime = false },
        )
    }
    if (showDayList) {
        // Lists the same daily appointments that the count above is based on.
        AppointmentsListBottomSheet(uiState.dailyAppointments, onDismiss = { showDayList = false })
    }
    if (showCatalog) {
        // Selection changes and new items go straight to the view model, and the sheet redraws
        // from the state's catalog and selection.
        ServiceCatalogBottomSheet(
            catalog = uiState.serviceCatalog,
            selected = uiState.selectedServices,
            onSelectionChange = { onIntent(CreateAppointmentIntent.UpdateSelectedServices(it)) },
            onAddNew = { onIntent(CreateAppointmentIntent.AddServiceCatalogItem(it)) },
            canAddNew = true,
            onDismiss = { showCatalog = false },
        )
    }
    // Confirm closes the dialog, then resubmits with force set to true.
    if (uiState.showConflictDialog) {
        AlertDialog(
            onDismissRequest = { onIntent(CreateAppointmentIntent.DismissConflictDialog) },
            title = ComposableSingletons.conflictDialogTitle,
            text = {
                Text(
                    stringResource(Res.string.conflict_dialog_message_prefix) + " " + uiState.conflictingVisitorName.orEmpty() +
                        " " + stringResource(Res.string.conflict_dialog_message_suffix),
                )
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        onIntent(CreateAppointmentIntent.DismissConflictDialog)
                        submit(force = true)
                    },
                    content = ComposableSingletons.yesForceCreateText,
                )
            },
            dismissButton = {
                TextButton(onClick = { onIntent(CreateAppointmentIntent.DismissConflictDialog) }, content = ComposableSingletons.noText)
            },
        )
    }
    if (uiState.showQuotaDialog) {
        // Informational only: its one button just dismisses it.
        AlertDialog(
            onDismissRequest = { onIntent(CreateAppointmentIntent.DismissQuotaDialog) },
            icon = ComposableSingletons.lockIcon,
            title = ComposableSingletons.noSlotText,
            text = { Text(uiState.quotaMessage.orEmpty()) },
            confirmButton = {
                TextButton(onClick = { onIntent(CreateAppointmentIntent.DismissQuotaDialog) }, content = ComposableSingletons.understoodText)
            },
        )
    }
    // Also requires edit mode, which makes editing non-null for the delete intent.
    if (showDelete && editing != null) {
        AlertDialog(
            onDismissRequest = { showDelete = false },
            title = ComposableSingletons.deleteAppointmentText,
            text = ComposableSingletons.deleteConfirmText,
            confirmButton = {
                TextButton(
                    onClick = {
                        showDelete = false
                        onIntent(CreateAppointmentIntent.DeleteAppointment(editing))
                    },
                    content = ComposableSingletons.deleteButtonText,
                )
            },
            dismissButton = { TextButton(onClick = { showDelete = false }, content = ComposableSingletons.cancelButtonText) },
        )
    }
}
