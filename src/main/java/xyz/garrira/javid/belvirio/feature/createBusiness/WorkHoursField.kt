package xyz.garrira.javid.belvirio.feature.createBusiness

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Schedule
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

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
