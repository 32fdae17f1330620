/*
 * Edits the emergency-notice part of SettingsViewModel's state. A switch and a text field send
 * their changes as intents, and a bottom save button sends SaveNotice. Save stays disabled until
 * `state.business` is loaded and shows progress while `isLoading` is true. A message in state is
 * shown once as a toast and then cleared with ClearMessage. The counter shows 300 as the limit,
 * but the field itself sets no maximum length.
 */
package xyz.garrira.javid.belvirio.feature.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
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
import belvirio.composeapp.generated.resources.notice_message_label
import belvirio.composeapp.generated.resources.notice_message_public_warning
import belvirio.composeapp.generated.resources.notice_section_title
import belvirio.composeapp.generated.resources.notice_settings_subtitle
import belvirio.composeapp.generated.resources.notice_switch_description
import belvirio.composeapp.generated.resources.notice_switch_label
import belvirio.composeapp.generated.resources.save_settings
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import xyz.garrira.javid.belvirio.core.ui.components.AppButton
import xyz.garrira.javid.belvirio.core.ui.components.ToastyHost
import xyz.garrira.javid.belvirio.core.ui.components.showToasty
import xyz.garrira.javid.belvirio.core.utils.toPersianDigits

/** The business's emergency notice: shown to visitors on its booking page while switched on (≤ 300 characters). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmergencyNoticeScreen(onBack: () -> Unit, viewModel: SettingsViewModel = koinViewModel()) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    // This effect is keyed on the message. After the toast, ClearMessage resets it to null, so the
    // same text can show again later, and a new message arriving mid-show cancels the old toast.
    LaunchedEffect(state.message) {
        state.message?.let {
            snackbarHostState.showToasty(it)
            viewModel.sendIntent(SettingsIntent.ClearMessage)
        }
    }
    // The save button sits in the bottom bar, outside the scrolling column, so it stays visible
    // while the message is long.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(Res.string.notice_section_title), fontWeight = FontWeight.Bold) },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = null) }
                },
            )
        },
        bottomBar = {
            AppButton(
                stringResource(Res.string.save_settings),
                { viewModel.sendIntent(SettingsIntent.SaveNotice) },
                Modifier.fillMaxWidth().padding(16.dp),
                enabled = state.business != null,
                isLoading = state.isLoading,
            )
        },
        snackbarHost = { ToastyHost(snackbarHostState) },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(stringResource(Res.string.notice_settings_subtitle), style = MaterialTheme.typography.bodyMedium)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(stringResource(Res.string.notice_switch_label), fontWeight = FontWeight.Bold)
                    Text(
                        stringResource(Res.string.notice_switch_description),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
                // The switch reflects `noticeEnabled` only, so it moves once the view model
                // applies UpdateNoticeEnabled.
                Switch(
                    checked = state.noticeEnabled,
                    onCheckedChange = { viewModel.sendIntent(SettingsIntent.UpdateNoticeEnabled(it)) },
                )
            }
            // The field shows `state.noticeMessage`, so the view model's update decides what text
            // is kept. The counter shows its length against 300; 45 characters, for example,
            // appear as 45 / 300 in Persian digits.
            OutlinedTextField(
                value = state.noticeMessage,
                onValueChange = { viewModel.sendIntent(SettingsIntent.UpdateNoticeMessage(it)) },
                label = { Text(stringResource(Res.string.notice_message_label)) },
                modifier = Modifier.fillMaxWidth(),
                minLines = 4,
                supportingText = { Text("${state.noticeMessage.length} / 300".toPersianDigits()) },
            )
            // This warning is drawn in the error color because the message is shown publicly.
            Text(
                stringResource(Res.string.notice_message_public_warning),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.error,
            )
        }
    }
}
