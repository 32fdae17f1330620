/*
 * Announces an available update with its version name, an optional list of changes and an update
 * button. `forceUpdate` drives three separate guards that together keep a forced sheet on screen.
 * The sheet state refuses to move to Hidden, dismiss requests are dropped, and back press is
 * disabled. The "remind later" button is also left out. Without force, both a dismiss request and
 * the later button call `onDismiss`.
 */
package xyz.garrira.javid.belvirio.core.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import org.jetbrains.compose.resources.stringResource

import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.changelog_title
import belvirio.composeapp.generated.resources.new_update_available
import belvirio.composeapp.generated.resources.remind_later
import belvirio.composeapp.generated.resources.update_app
import belvirio.composeapp.generated.resources.version_label
import xyz.garrira.javid.belvirio.core.utils.toPersianDigits
import xyz.garrira.javid.belvirio.domain.model.LatestVersion

/**
 * Muted colour and label style keep "later" visually below the update button.
 */
private val remindLaterLabel: @Composable (RowScope.() -> Unit) =
    {
        Text(
            stringResource(Res.string.remind_later),
            style = MaterialTheme.typography.labelLarge,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }

/**
 * A newer version is out: its name and changes, and the update button. A forced update has no "later": the sheet
 * cannot be swiped away, dismissed by a tap outside or by back.
 */
@Composable
fun VersionUpdateBottomSheet(latestVersion: LatestVersion, onUpdate: () -> Unit, onDismiss: () -> Unit) {
    val force = latestVersion.forceUpdate
    // When forced, `confirmValueChange` vetoes only the Hidden target. With force true, Hidden
    // returns false and any other target returns true; without force, every change is allowed.
    // `skipPartiallyExpanded` opens the sheet fully.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { !force || it != SheetValue.Hidden },
    )
    ModalBottomSheet(
        onDismissRequest = { if (!force) onDismiss() },
        sheetState = sheetState,
        properties = ModalBottomSheetProperties(shouldDismissOnBackPress = !force),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp).padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text(stringResource(Res.string.new_update_available), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
            Text("${stringResource(Res.string.version_label)} ${latestVersion.versionName.toPersianDigits()}")
            // A null changelog, or one with no changes, shows no heading at all rather than an
            // empty section.
            latestVersion.changelog?.takeIf { it.changes.isNotEmpty() }?.let { changelog ->
                Text(stringResource(Res.string.changelog_title), fontWeight = FontWeight.SemiBold)
                changelog.changes.forEach { Text("• $it", style = MaterialTheme.typography.bodyMedium) }
            }
            // `onUpdate` does not close this sheet; in the forced case it stays up until the
            // caller removes it.
            AppButton(stringResource(Res.string.update_app), onUpdate, Modifier.fillMaxWidth())
            if (!force) {
                TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth(), content = remindLaterLabel)
            }
        }
    }
}
