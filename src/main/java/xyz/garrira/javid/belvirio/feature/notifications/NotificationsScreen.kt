package xyz.garrira.javid.belvirio.feature.notifications

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.enable_notifications
import belvirio.composeapp.generated.resources.notification_reminder_hint
import belvirio.composeapp.generated.resources.notification_reminder_time
import belvirio.composeapp.generated.resources.reminder_delivery_manual_description
import belvirio.composeapp.generated.resources.reminder_delivery_manual_title
import belvirio.composeapp.generated.resources.reminder_delivery_panel_description
import belvirio.composeapp.generated.resources.reminder_delivery_panel_locked
import belvirio.composeapp.generated.resources.reminder_delivery_panel_title
import belvirio.composeapp.generated.resources.reminder_delivery_subtitle
import belvirio.composeapp.generated.resources.reminder_delivery_title
import belvirio.composeapp.generated.resources.reminder_lead_time_description
import belvirio.composeapp.generated.resources.reminder_minutes
import belvirio.composeapp.generated.resources.save_settings
import belvirio.composeapp.generated.resources.settings_saved
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import xyz.garrira.javid.belvirio.core.permissions.rememberNotificationPermissionLauncher
import xyz.garrira.javid.belvirio.core.ui.collectWithLifecycleAware
import xyz.garrira.javid.belvirio.core.ui.components.AppButton
import xyz.garrira.javid.belvirio.core.ui.components.ToastyHost
import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.core.ui.components.showToasty
import xyz.garrira.javid.belvirio.core.utils.toPersianDigits
import xyz.garrira.javid.belvirio.domain.model.business.ReminderDelivery

/** Notification and reminder settings of the selected business. */
@Composable
fun NotificationsScreen(
    onBack: () -> Unit,
    onNavigateToPaymentWebView: (String) -> Unit,
    onNavigateToMessages: () -> Unit,
    viewModel: NotificationsViewModel = koinViewModel(),
) {
    // Collects only while the screen is at least STARTED, so state updates stop while it is in the
    // background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // Resolved here during composition because the event handler below runs outside composition
    // and cannot call stringResource.
    val savedText = stringResource(Res.string.settings_saved)
    // The grant or denial comes back through this callback as a PermissionResult intent, not
    // through the events below.
    val permissionLauncher = rememberNotificationPermissionLauncher { granted ->
        viewModel.sendIntent(NotificationsIntent.PermissionResult(granted))
    }

    // Keyed on Unit so settings load once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.sendIntent(NotificationsIntent.LoadSettings) }
    // Events carry one-off actions such as toasts, navigation and the permission request. Anything
    // the screen must keep showing lives in state instead.
    viewModel.events.collectWithLifecycleAware { event ->
        when (event) {
            is NotificationsEvent.ShowToast ->
                scope.launch(block = NotificationsShowToast(snackbarHostState, event.message))
            // Uses the string captured above, since this block runs outside composition.
            NotificationsEvent.ShowSavedConfirmation -> scope.launch { snackbarHostState.showToasty(UiMessage.success(savedText)) }
            is NotificationsEvent.OpenUrl -> onNavigateToPaymentWebView(event.url)
            // Raised by ToggleNotificationsAction when notifications are switched on without
            // permission.
            NotificationsEvent.RequestPermission -> permissionLauncher.launch()
            NotificationsEvent.NavigateBack -> onBack()
        }
    }
    // Keyed on the message, so each new message shows once. If the message changes while a toast
    // is still showing, this block is cancelled and restarted. The message is cleared only after
    // showToasty returns, which also resets the key.
    LaunchedEffect(state.message) {
        state.message?.let {
            snackbarHostState.showToasty(it)
            viewModel.sendIntent(NotificationsIntent.ClearMessage)
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletons.remindersTitleLambda,
                navigationIcon = { IconButton(onClick = onBack, content = ComposableSingletons.backIconLambda) },
            )
        },
        snackbarHost = { ToastyHost(snackbarHostState) },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Hidden while loading so the banner does not appear before load has reported the
            // device permission.
            if (!state.hasPermission && !state.isLoading) {
                Card(colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer)) {
                    Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            "اجازه‌ی ارسال اعلان به برنامه داده نشده است؛ یادآوری‌ها به شما نمی‌رسد.",
                            modifier = Modifier.weight(1f),
                            color = MaterialTheme.colorScheme.onErrorContainer,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        // A grant from here also switches notifications on, because
                        // PermissionResultAction enables them on every grant.
                        TextButton(onClick = { permissionLauncher.launch() }, content = ComposableSingletons.textButtonLambda)
                    }
                }
            }
            // Switching on without permission does not turn the switch on. It asks for permission,
            // and the switch follows the result.
            SwitchRow(
                title = stringResource(Res.string.enable_notifications),
                subtitle = "یادآوری نوبت‌ها پیش از زمانشان برای شما فرستاده می‌شود",
                checked = state.isNotificationsEnabled,
                onCheckedChange = { viewModel.sendIntent(NotificationsIntent.ToggleNotifications(it)) },
            )
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        ComposableSingletons.timerIconLambda()
                        Text(stringResource(Res.string.notification_reminder_time), fontWeight = FontWeight.Bold)
                    }
                    Text(
                        stringResource(Res.string.reminder_lead_time_description),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    // Input containing a non-digit is dropped by UpdateReminderMinutesAction, so
                    // the field keeps its previous text. Empty text is accepted, and saving it
                    // stores the default.
                    OutlinedTextField(
                        value = state.reminderMinutes,
                        onValueChange = { viewModel.sendIntent(NotificationsIntent.UpdateReminderMinutes(it)) },
                        label = { Text(stringResource(Res.string.reminder_minutes)) },
                        placeholder = { Text(stringResource(Res.string.notification_reminder_hint)) },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
            // Kept only in state, like every setting on this screen, until the save button sends
            // it.
            SwitchRow(
                title = "پیامک یادآوری به مشتری",
                subtitle = "پیش از نوبت، پیامک یادآوری برای مشتری فرستاده می‌شود",
                checked = state.remindClient,
                onCheckedChange = { viewModel.sendIntent(NotificationsIntent.ToggleRemindClient(it)) },
            )
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(stringResource(Res.string.reminder_delivery_title), fontWeight = FontWeight.Bold)
                    Text(
                        stringResource(Res.string.reminder_delivery_subtitle),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    // Delivery is compared by the string values of ReminderDelivery, because the
                    // state stores the raw value.
                    DeliveryOption(
                        title = stringResource(Res.string.reminder_delivery_manual_title),
                        description = stringResource(Res.string.reminder_delivery_manual_description),
                        selected = state.delivery == ReminderDelivery.MANUAL.value,
                        locked = false,
                    ) { viewModel.sendIntent(NotificationsIntent.SetDelivery(ReminderDelivery.MANUAL.value)) }
                    // When locked, this option is still clickable. SetDeliveryAction rejects the
                    // choice with a warning, and the lock icon and description are the only visual
                    // cue.
                    DeliveryOption(
                        title = stringResource(Res.string.reminder_delivery_panel_title),
                        description = stringResource(
                            if (state.canUsePanelDelivery) Res.string.reminder_delivery_panel_description
                            else Res.string.reminder_delivery_panel_locked
                        ),
                        selected = state.delivery == ReminderDelivery.PANEL.value,
                        locked = !state.canUsePanelDelivery,
                    ) { viewModel.sendIntent(NotificationsIntent.SetDelivery(ReminderDelivery.PANEL.value)) }
                    // Upgrade buttons appear only while panel delivery is locked. The plans list
                    // is already limited to paid, active plans.
                    if (!state.canUsePanelDelivery) {
                        state.plans.forEach { plan ->
                            OutlinedButton(
                                onClick = { viewModel.sendIntent(NotificationsIntent.UpgradePlan(plan.id)) },
                                modifier = Modifier.fillMaxWidth(),
                            ) {
                                // Only the price is converted to Persian digits. The name and
                                // currency are shown as given.
                                Text("ارتقا به پلن ${plan.name} (${plan.price.toString().toPersianDigits()} ${plan.currency})")
                            }
                        }
                    }
                }
            }
            OutlinedButton(
                onClick = onNavigateToMessages,
                modifier = Modifier.fillMaxWidth(),
                content = ComposableSingletons.outlinedButtonLambda,
            )
            // Save reads whatever is in state at that moment. Disabling it while loading keeps
            // half-loaded values from being written over the business.
            AppButton(
                stringResource(Res.string.save_settings),
                { viewModel.sendIntent(NotificationsIntent.SaveSettings) },
                Modifier.fillMaxWidth(),
                enabled = !state.isLoading,
                isLoading = state.isSaving,
            )
        }
    }
}

/**
 * A card holding a title, a subtitle and a switch. The switch reports changes only, and its
 * checked value comes from state.
 */
@Composable
private fun SwitchRow(title: String, subtitle: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(title, fontWeight = FontWeight.Bold)
                Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            Switch(checked = checked, onCheckedChange = onCheckedChange)
        }
    }
}

/**
 * The whole row and the radio button share onClick. The locked flag only adds an icon and never
 * blocks the click.
 */
@Composable
private fun DeliveryOption(title: String, description: String, selected: Boolean, locked: Boolean, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().selectable(selected = selected, onClick = onClick).padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = selected, onClick = onClick)
        Column(Modifier.weight(1f)) {
            Text(title, fontWeight = FontWeight.SemiBold)
            Text(description, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        // No content description, because the description text already states the lock.
        if (locked) Icon(Icons.Rounded.Lock, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
