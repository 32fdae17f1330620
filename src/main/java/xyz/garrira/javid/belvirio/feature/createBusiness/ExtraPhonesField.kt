/*
 * Offers two composables named ExtraPhonesField for editing any number of additional phone
 * numbers. Each shows one text field per number with a remove button, plus an add button. The
 * private overload reads CreateBusinessUiState and reports single edits by index. The internal
 * overload is stateless over a plain list. It answers every edit, removal or addition by building
 * a new list and handing the whole list to onExtraPhones, so the caller must store that list and
 * pass it back for the change to appear.
 */
package xyz.garrira.javid.belvirio.feature.createBusiness

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.AddCircleOutline
import androidx.compose.material.icons.rounded.Clear
import androidx.compose.material.icons.rounded.Phone
import androidx.compose.material.icons.rounded.RemoveCircleOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastForEachIndexed
import xyz.garrira.javid.belvirio.core.ui.components.AppTextField
import xyz.garrira.javid.belvirio.core.utils.toPersianDigits

/**
 * The list comes from state.additionalPhoneNumbers. Edits and removals are reported as (index,
 * value) and (index). Text is not filtered and there is no enabled switch.
 */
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

/**
 * Thin wrapper that delegates to toPersianDigits.
 */
private fun englishToPersianNumber(number: String): String = number.toPersianDigits()

/**
 * Every change copies extraPhones, so the list passed in is never modified. The enabled flag turns
 * off each field, each remove button and the add button together.
 */
@Composable
internal fun ExtraPhonesField(
    extraPhones: List<String>,
    onExtraPhones: (List<String>) -> Unit,
    enabled: Boolean,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        extraPhones.forEachIndexed { index, phone ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AppTextField(
                    value = phone,
                    onValueChange = { updated ->
                        onExtraPhones(extraPhones.toMutableList().also { it[index] = updated })
                    },
                    label = "شماره تماس دیگر",
                    maxLength = 11,
                    modifier = Modifier.weight(1f),
                    keyboardType = KeyboardType.Phone,
                    leadingIcon = {
                        Icon(Icons.Rounded.Phone, contentDescription = null)
                    },
                    enabled = enabled,
                )
                IconButton(
                    onClick = {
                        onExtraPhones(extraPhones.toMutableList().also { it.removeAt(index) })
                    },
                    enabled = enabled,
                ) {
                    Icon(Icons.Rounded.Clear, contentDescription = "حذف شماره")
                }
            }
        }

        TextButton(
            onClick = { onExtraPhones(extraPhones + "") },
            enabled = enabled,
        ) {
            Icon(Icons.Rounded.Add, contentDescription = null)
            Spacer(Modifier.width(4.dp))
            Text("شماره تماس دیگر")
        }
    }
}
