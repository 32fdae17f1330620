/*
 * Lets the user enter working hours by picking a start and an end time, not by typing.
 * WorkHoursField shows two read-only time fields built from the caller's hour and minute strings.
 * Tapping one stores which end is being edited in activeSheet, which opens TimeBottomSheet with
 * that end's current time. On confirm, the "HH:mm" result is split and sent to onWorkStart or
 * onWorkEnd as unpadded hour and minute strings. A private single-text-field variant is also kept,
 * built on the TextFormField wrapper.
 */
package xyz.garrira.javid.belvirio.feature.createBusiness

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material.icons.rounded.Schedule
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import xyz.garrira.javid.belvirio.core.ui.components.AppTextField
import xyz.garrira.javid.belvirio.core.ui.components.TimeBottomSheet
import xyz.garrira.javid.belvirio.core.utils.toPersianDigits

/**
 * A free-text working-hours field with a schedule icon. A non-null error both turns on the error
 * styling and is shown as the message.
 */
@Composable
private fun WorkHoursField(value: String, onValueChange: (String) -> Unit, error: String?) = TextFormField(
    label = "ساعت کاری",
    value = value,
    onValueChange = onValueChange,
    leadingIcon = {
        Icon(
            imageVector = Icons.Rounded.Schedule,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    },
    keyboardType = KeyboardType.Text,
    errorText = error,
    modifier = Modifier.fillMaxWidth()
)

/**
 * Thin wrapper over AppTextField. isError is derived from errorText being non-null, so the two
 * always agree.
 */
@Composable
private fun TextFormField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    leadingIcon: @Composable () -> Unit,
    keyboardType: KeyboardType,
    errorText: String?,
    modifier: Modifier = Modifier,
) = AppTextField(
    value = value,
    onValueChange = onValueChange,
    label = label,
    modifier = modifier,
    isError = errorText != null,
    keyboardType = keyboardType,
    leadingIcon = leadingIcon,
    errorText = errorText,
)

/**
 * Trims each part and parses it, using 0 for blank or non-numeric input, then pads both parts to
 * two digits. For example, ("7", " 5") gives "07:05" and ("", "x") gives "00:00".
 */
private fun timeText(hour: String, minute: String): String {
    val h = hour.trim().toIntOrNull() ?: 0
    val m = minute.trim().toIntOrNull() ?: 0
    return "${h.toString().padStart(2, '0')}:${m.toString().padStart(2, '0')}"
}

@Composable
fun WorkHoursField(
    workStartHour: String,
    workStartMinute: String,
    workEndHour: String,
    workEndMinute: String,
    onWorkStart: (hour: String, minute: String) -> Unit,
    onWorkEnd: (hour: String, minute: String) -> Unit,
    isError: Boolean,
    errorMessage: String?,
    enabled: Boolean,
) {
    // null means no sheet is open. START or END records which end the open sheet edits. The state
    // is local and lost when this leaves the composition.
    var activeSheet by remember { mutableStateOf<WorkHourEnd?>(null) }

    Column {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The shared isError flag marks both fields at once, so an error is never tied to just
            // the start or just the end.
            TimeDisplayField(
                label = "ساعت شروع کار",
                value = timeText(workStartHour, workStartMinute),
                isError = isError,
                enabled = enabled,
                onClick = { activeSheet = WorkHourEnd.START },
                modifier = Modifier.weight(1f),
            )

            TimeDisplayField(
                label = "ساعت پایان کار",
                value = timeText(workEndHour, workEndMinute),
                isError = isError,
                enabled = enabled,
                onClick = { activeSheet = WorkHourEnd.END },
                modifier = Modifier.weight(1f),
            )
        }

        // The message line appears only when isError is true and a message is also given.
        if (isError && errorMessage != null) {
            Text(
                text = errorMessage,
                modifier = Modifier.padding(start = 4.dp, top = 6.dp),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }

    // The sheet sits outside the Column and is composed for as long as activeSheet is non-null.
    activeSheet?.let { end ->
        val currentTime = when (end) {
            WorkHourEnd.START -> timeText(workStartHour, workStartMinute)
            WorkHourEnd.END -> timeText(workEndHour, workEndMinute)
        }
        TimeBottomSheet(
            currentTime = currentTime,
            onConfirm = { time ->
                val split = time.split(":")
                val hour = split[0].toInt().toString()
                val minute = split[1].toInt().toString()
                when (end) {
                    WorkHourEnd.START -> onWorkStart(hour, minute)
                    WorkHourEnd.END -> onWorkEnd(hour, minute)
                }
            },
            onDismiss = { activeSheet = null },
        )
    }
}

@Composable
private fun TimeDisplayField(
    label: String,
    value: String,
    isError: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Taps are handled by this Box's clickable, which is switched off when enabled is false.
    Box(
        modifier = modifier
            .clickable(enabled = enabled, onClick = onClick)
    ) {
        // The inner field is given enabled = false and a no-op onValueChange, so it only displays
        // the time. Digits are converted to Persian for display only, while the callbacks still
        // receive ASCII digits.
        AppTextField(
            value = value.toPersianDigits(),
            onValueChange = {},
            label = label,
            modifier = Modifier.fillMaxWidth(),
            isError = isError,
            trailingIcon = {
                Icon(imageVector = Icons.Outlined.Schedule, contentDescription = null)
            },
            enabled = false,
        )
    }
}
