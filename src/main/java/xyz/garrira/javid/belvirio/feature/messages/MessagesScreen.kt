package xyz.garrira.javid.belvirio.feature.messages

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.messages_auto_item
import belvirio.composeapp.generated.resources.messages_preview_label
import belvirio.composeapp.generated.resources.messages_ready_subtitle
import belvirio.composeapp.generated.resources.messages_save
import belvirio.composeapp.generated.resources.messages_tokens_label
import belvirio.composeapp.generated.resources.reminder_delivery_manual_description
import belvirio.composeapp.generated.resources.reminder_delivery_manual_title
import belvirio.composeapp.generated.resources.reminder_delivery_panel_description
import belvirio.composeapp.generated.resources.reminder_delivery_panel_locked
import belvirio.composeapp.generated.resources.reminder_delivery_panel_title
import belvirio.composeapp.generated.resources.reminder_delivery_subtitle
import belvirio.composeapp.generated.resources.reminder_delivery_title
import belvirio.composeapp.generated.resources.reminder_lead_time_description
import belvirio.composeapp.generated.resources.reminder_lead_time_title
import belvirio.composeapp.generated.resources.sms_report_title
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import xyz.garrira.javid.belvirio.core.ui.components.AppButton
import xyz.garrira.javid.belvirio.core.ui.components.ToastyHost
import xyz.garrira.javid.belvirio.core.ui.components.showToasty
import xyz.garrira.javid.belvirio.core.utils.toPersianDigits
import xyz.garrira.javid.belvirio.domain.model.business.ReminderDelivery
import xyz.garrira.javid.belvirio.domain.model.business.ReminderTemplates
import xyz.garrira.javid.belvirio.domain.model.business.SmsSegments

/**
 * Lead times offered as chips, in minutes. A stored value outside this list shows no chip
 * selected.
 */
private val LEAD_MINUTES = listOf(15, 30, 60, 120)
/**
 * Token spellings must match the ones render() replaces, or the preview keeps them literally.
 */
private val TOKENS = listOf("{visitor}", "{time}", "{date}", "{business}", "{minutes}")

/** Reminder messages: delivery, lead time, the panel's template or the manual text, with previews. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MessagesScreen(
    onBack: () -> Unit,
    onAddOnsClick: () -> Unit,
    onSmsReportClick: () -> Unit,
    viewModel: MessagesViewModel = koinViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on Unit, so Load runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.sendIntent(MessagesIntent.Load) }
    // Restarts when message changes. Clearing it after showing lets an equal message trigger the
    // effect again. A null message does nothing.
    LaunchedEffect(state.message) {
        state.message?.let {
            snackbarHostState.showToasty(it)
            viewModel.sendIntent(MessagesIntent.ClearMessage)
        }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(Res.string.messages_auto_item), fontWeight = FontWeight.Bold) },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = null) }
                },
            )
        },
        snackbarHost = { ToastyHost(snackbarHostState) },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // An option shows as selected when state.delivery equals its ReminderDelivery value.
            Section(stringResource(Res.string.reminder_delivery_title), stringResource(Res.string.reminder_delivery_subtitle)) {
                Option(
                    stringResource(Res.string.reminder_delivery_manual_title),
                    stringResource(Res.string.reminder_delivery_manual_description),
                    selected = state.delivery == ReminderDelivery.MANUAL.value,
                    locked = false,
                ) { viewModel.sendIntent(MessagesIntent.SetDelivery(ReminderDelivery.MANUAL.value)) }
                // Panel stays clickable while locked. MessagesSetDelivery rejects that choice with
                // a warning; this UI does not disable it.
                Option(
                    stringResource(Res.string.reminder_delivery_panel_title),
                    stringResource(
                        if (state.canUsePanelDelivery) Res.string.reminder_delivery_panel_description
                        else Res.string.reminder_delivery_panel_locked
                    ),
                    selected = state.delivery == ReminderDelivery.PANEL.value,
                    locked = !state.canUsePanelDelivery,
                ) { viewModel.sendIntent(MessagesIntent.SetDelivery(ReminderDelivery.PANEL.value)) }
            }
            Section(stringResource(Res.string.reminder_lead_time_title), stringResource(Res.string.reminder_lead_time_description)) {
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The label is formatted first, then its digits are converted, so the number
                    // appears in Persian digits.
                    LEAD_MINUTES.forEach { minutes ->
                        FilterChip(
                            selected = state.reminderMinutes == minutes,
                            onClick = { viewModel.sendIntent(MessagesIntent.SetReminder(minutes)) },
                            label = { Text("$minutes دقیقه".toPersianDigits()) },
                        )
                    }
                }
            }
            // Panel delivery shows the fixed templates, otherwise the editable manual text. Save
            // writes both the panel template and the manual text whichever is shown.
            if (state.delivery == ReminderDelivery.PANEL.value) {
                Section("متن پیامک خودکار", "پیامک از پنل با امضای برنامه و خط لغو ارسال می‌شود") {
                    ReminderTemplates.all.forEach { template ->
                        val preview = state.panelPreviews[template.key].orEmpty()
                        Option(
                            template.label,
                            preview + "\n" + partsLabel(preview),
                            selected = state.panelTemplate == template.key,
                            locked = false,
                        ) { viewModel.sendIntent(MessagesIntent.SelectPanelTemplate(template.key)) }
                    }
                }
            } else {
                Section("متن پیامک یادآوری", "این متن هنگام ارسال از گوشی شما با اطلاعات نوبت پر می‌شود") {
                    // Each keystroke goes through UpdateTemplate, which also re-renders the
                    // preview.
                    OutlinedTextField(
                        value = state.template,
                        onValueChange = { viewModel.sendIntent(MessagesIntent.UpdateTemplate(it)) },
                        modifier = Modifier.fillMaxWidth(),
                        minLines = 3,
                    )
                    Text(stringResource(Res.string.messages_tokens_label), style = MaterialTheme.typography.labelMedium)
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        // Tokens are appended at the end of the text, not at the cursor.
                        TOKENS.forEach { token ->
                            AssistChip(onClick = { viewModel.sendIntent(MessagesIntent.InsertToken(token)) }, label = { Text(token) })
                        }
                    }
                    Text(stringResource(Res.string.messages_ready_subtitle), style = MaterialTheme.typography.labelMedium)
                    // A ready template replaces the whole manual text.
                    ReminderTemplates.all.forEach { template ->
                        AssistChip(
                            onClick = { viewModel.sendIntent(MessagesIntent.ApplyReadyTemplate(template.text)) },
                            label = { Text(template.label) },
                        )
                    }
                    Text(stringResource(Res.string.messages_preview_label), style = MaterialTheme.typography.labelMedium)
                    OutlinedCard(Modifier.fillMaxWidth()) {
                        // The preview has sample values in place of the tokens, so its length can
                        // differ from the template's.
                        Text(state.preview, Modifier.padding(12.dp))
                        Text(
                            partsLabel(state.preview),
                            Modifier.padding(start = 12.dp, end = 12.dp, bottom = 8.dp),
                            style = MaterialTheme.typography.labelSmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(onClick = onAddOnsClick, modifier = Modifier.weight(1f)) { Text("خرید بسته‌ی پیامک") }
                OutlinedButton(onClick = onSmsReportClick, modifier = Modifier.weight(1f)) {
                    Text(stringResource(Res.string.sms_report_title))
                }
            }
            AppButton(
                stringResource(Res.string.messages_save),
                { viewModel.sendIntent(MessagesIntent.Save) },
                Modifier.fillMaxWidth(),
                isLoading = state.isLoading,
            )
        }
    }
}

/**
 * Counts the characters of the text as given and its SMS parts from SmsSegments.parts, then shows
 * the digits in Persian.
 */
private fun partsLabel(text: String): String =
    "${text.length} نویسه، ${SmsSegments.parts(text)} پیامک".toPersianDigits()

@Composable
private fun Section(title: String, subtitle: String, content: @Composable () -> Unit) {
    // Card with a bold title, a muted subtitle and then the content, spaced 8dp apart.
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(title, fontWeight = FontWeight.Bold)
            Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            content()
        }
    }
}

@Composable
private fun Option(title: String, description: String, selected: Boolean, locked: Boolean, onClick: () -> Unit) {
    // The card and the radio share onClick, so tapping either selects the option. Locked only adds
    // an icon and never blocks the click.
    OutlinedCard(
        Modifier.fillMaxWidth().selectable(selected = selected, onClick = onClick),
        border = BorderStroke(1.dp, if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant),
    ) {
        Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            RadioButton(selected = selected, onClick = onClick)
            Column(Modifier.weight(1f)) {
                Text(title, fontWeight = FontWeight.SemiBold)
                Text(description, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            if (locked) Icon(Icons.Rounded.Lock, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
