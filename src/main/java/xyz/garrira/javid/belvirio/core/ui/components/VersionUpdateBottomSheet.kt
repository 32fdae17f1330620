package xyz.garrira.javid.belvirio.core.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import org.jetbrains.compose.resources.stringResource

import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.remind_later

private val remindLaterLabel: @Composable (RowScope.() -> Unit) =
    {
        Text(
            stringResource(Res.string.remind_later),
            style = MaterialTheme.typography.labelLarge,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
