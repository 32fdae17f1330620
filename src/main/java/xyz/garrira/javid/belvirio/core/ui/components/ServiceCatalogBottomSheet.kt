/*
 * Shows a sheet where the user picks any number of services from a catalog and, when allowed,
 * types a new one. The selection is not held here. Each chip tap builds a new list from the
 * caller's `selected` and hands it to `onSelectionChange`, so a chip only changes once the caller
 * passes the updated list back in. The only local state is the text in the add field, which is
 * cleared after a non-blank name goes to `onAddNew`. The icon and placeholder lambdas at file
 * level are built once and reused as slots.
 */
package xyz.garrira.javid.belvirio.core.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import org.jetbrains.compose.resources.stringResource

import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.service_catalog_add_new
import belvirio.composeapp.generated.resources.service_catalog_add_placeholder
import belvirio.composeapp.generated.resources.service_catalog_done
import belvirio.composeapp.generated.resources.service_catalog_empty
import belvirio.composeapp.generated.resources.service_catalog_sheet_hint
import belvirio.composeapp.generated.resources.service_catalog_sheet_title

/**
 * Kept at file level so one lambda instance serves as the placeholder slot on every recomposition.
 */
private val placeholderText: @Composable() (() -> Unit) = { Text(stringResource(Res.string.service_catalog_add_placeholder)) }

/**
 * Content of the add button; its content description comes from the add-new string, so the
 * icon-only button is announced.
 */
private val addNewIcon: @Composable() (() -> Unit) =
    {
        Icon(
            imageVector = Icons.Rounded.Add,
            contentDescription = stringResource(Res.string.service_catalog_add_new),
            tint = MaterialTheme.colorScheme.primary
        )
    }

/**
 * Small check drawn inside the Done button, before its label.
 */
private val checkIcon: @Composable() (() -> Unit) =
    { Icon(imageVector = Icons.Rounded.Check, contentDescription = null, modifier = Modifier.size(16.dp)) }

/**
 * Leading icon shown only on selected chips; `null` on the others leaves them without an icon
 * slot.
 */
private val selectedCheckIcon: @Composable() (() -> Unit) =
    { Icon(imageVector = Icons.Rounded.Check, contentDescription = null, modifier = Modifier.size(16.dp)) }

/**
 * Multi-select sheet over the service [catalog]: tapping a name toggles it in [selected] (reported through
 * [onSelectionChange]); when [canAddNew], a typed name is offered through [onAddNew].
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ServiceCatalogBottomSheet(
    catalog: List<String>,
    selected: List<String>,
    onSelectionChange: (List<String>) -> Unit,
    onAddNew: (String) -> Unit,
    canAddNew: Boolean,
    onDismiss: () -> Unit,
) {
    // Text typed for a new service; `remember` keeps it across recompositions, but it starts empty
    // each time the sheet enters composition.
    var newName by remember { mutableStateOf("") }
    AdaptiveSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(
                stringResource(Res.string.service_catalog_sheet_title),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
            )
            Text(
                stringResource(Res.string.service_catalog_sheet_hint),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // An empty catalog still renders the empty FlowRow below and, when `canAddNew`, the
            // input field, so a first service can be added from the same sheet.
            if (catalog.isEmpty()) {
                Text(stringResource(Res.string.service_catalog_empty), style = MaterialTheme.typography.bodyMedium)
            }
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Toggling uses list minus and plus: with `selected` [A, B], tapping B gives [A]
                // and tapping C gives [A, B, C]. The `isSelected` check means plus only runs for
                // names not already present. Minus removes only the first match.
                catalog.forEach { name ->
                    val isSelected = name in selected
                    FilterChip(
                        selected = isSelected,
                        onClick = { onSelectionChange(if (isSelected) selected - name else selected + name) },
                        label = { Text(name) },
                        leadingIcon = if (isSelected) selectedCheckIcon else null,
                    )
                }
            }
            // Without `canAddNew` the field is not shown, and this sheet never calls `onAddNew`.
            if (canAddNew) {
                OutlinedTextField(
                    value = newName,
                    onValueChange = { newName = it },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    placeholder = placeholderText,
                    trailingIcon = {
                        IconButton(
                            onClick = {
                                if (newName.isNotBlank()) {
                                    // Blank input is ignored; otherwise outer whitespace is
                                    // trimmed, e.g. "  Wash " becomes "Wash". The name is not
                                    // compared against `catalog` here.
                                    onAddNew(newName.trim())
                                    // Cleared only after a name was handed on, so a blank attempt
                                    // leaves the field as it was.
                                    newName = ""
                                }
                            },
                            content = addNewIcon,
                        )
                    },
                )
            }
            // Done only calls `onDismiss`; selections were already reported chip by chip, so
            // nothing is committed at this point.
            TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) {
                checkIcon()
                Text(stringResource(Res.string.service_catalog_done), fontWeight = FontWeight.Bold)
            }
        }
    }
}
