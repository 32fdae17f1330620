package xyz.garrira.javid.belvirio.feature.createBusiness

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AddCircleOutline
import androidx.compose.material.icons.rounded.Phone
import androidx.compose.material.icons.rounded.RemoveCircleOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastForEachIndexed

@Composable
private fun ExtraPhonesField(state: CreateBusinessUiState, onPhoneChange: (Int, String) -> Unit, onAddPhone: () -> Unit, onRemovePhone: (Int) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        state.additionalPhoneNumbers.fastForEachIndexed { index, value ->
            OutlinedTextField(
                value = value,
                onValueChange = { onPhoneChange(index, it) },
                label = { Text("شماره تماس ${englishToPersianNumber((index + 2).toString())}") },
                leadingIcon = { Icon(imageVector = Icons.Rounded.Phone, contentDescription = null, modifier = Modifier.size(24.dp)) },
                trailingIcon = {
                    IconButton(onClick = { onRemovePhone(index) }) {
                        Icon(
                            imageVector = Icons.Rounded.RemoveCircleOutline,
                            contentDescription = "حذف شماره",
                            tint = MaterialTheme.colorScheme.error
                        )
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
            )
        }

        TextButton(onClick = onAddPhone) {
            Icon(
                imageVector = Icons.Rounded.AddCircleOutline,
                contentDescription = null,
                modifier = Modifier.size(18.dp)
            )
            Text(
                "افزودن شماره تماس دیگر",
                modifier = Modifier,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}
