package xyz.garrira.javid.belvirio.feature.createBusiness

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AdvancedSettingsRoute(
    viewModel: CreateBusinessViewModel,
    onBackPressed: () -> Unit
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    AdvancedSettingsScreen(
        state = state,
        onDismissRequested = viewModel::onDismissAdvancedSettings,
        onToggleCompletionMessage = { viewModel.onFieldChange(CreateBusinessField.ENABLE_COMPLETION_MESSAGE, it) },
        onCompletionMessageChange = { viewModel.onFieldChange(CreateBusinessField.COMPLETION_MESSAGE, it) },
        onReminderTimeChange = { viewModel.onFieldChange(CreateBusinessField.REMINDER_MESSAGE_WAIT_TIME, it) },
        onPreviousDayReminderToggle = { viewModel.onFieldChange(CreateBusinessField.ENABLE_PREVIOUS_DAY_REMINDER, it) },
        onReminderTimeOfDayChange = { viewModel.onFieldChange(CreateBusinessField.REMINDER_MESSAGE_TIME_OF_DAY, it) },
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AdvancedSettingsScreen(
    state: CreateBusinessUiState,
    onDismissRequested: () -> Unit,
    onToggleCompletionMessage: (Boolean) -> Unit,
    onCompletionMessageChange: (String) -> Unit,
    onReminderTimeChange: (String) -> Unit,
    onPreviousDayReminderToggle: (Boolean) -> Unit,
    onReminderTimeOfDayChange: (String) -> Unit,
) {
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            TopAppBar(
                title = {
                    Text(text = "تنظیمات پیشرفته", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                },
                navigationIcon = {
                    IconButton(onClick = onDismissRequested) {
                        Icon(imageVector = Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = null)
                    }
                },
                scrollBehavior = scrollBehavior
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            ConversationAssistantSection(
                state = state,
                onToggleCompletionMessage = onToggleCompletionMessage,
                onCompletionMessageChange = onCompletionMessageChange
            )

            AppointmentManagementSection(
                state = state,
                onReminderTimeChange = onReminderTimeChange,
                onPreviousDayReminderToggle = onPreviousDayReminderToggle,
                onReminderTimeOfDayChange = onReminderTimeOfDayChange
            )
        }
    }
}
