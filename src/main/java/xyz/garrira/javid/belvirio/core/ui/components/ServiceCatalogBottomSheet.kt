package xyz.garrira.javid.belvirio.core.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import org.jetbrains.compose.resources.stringResource

import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.service_catalog_add_new
import belvirio.composeapp.generated.resources.service_catalog_add_placeholder

private val placeholderText: @Composable() (() -> Unit) = { Text(stringResource(Res.string.service_catalog_add_placeholder)) }

private val addNewIcon: @Composable() (() -> Unit) =
    {
        Icon(
            imageVector = Icons.Rounded.Add,
            contentDescription = stringResource(Res.string.service_catalog_add_new),
            tint = MaterialTheme.colorScheme.primary
        )
    }

private val checkIcon: @Composable() (() -> Unit) =
    { Icon(imageVector = Icons.Rounded.Check, contentDescription = null, modifier = Modifier.size(16.dp)) }

private val selectedCheckIcon: @Composable() (() -> Unit) =
    { Icon(imageVector = Icons.Rounded.Check, contentDescription = null, modifier = Modifier.size(16.dp)) }
