/*
 * Holds shared composable lambdas for icons and text labels: back, delete, edit, timer and lock
 * icons, plus the wording for delete and conflict dialogs. Screens pass these into composable slot
 * parameters. Each lambda is created once when the object initializes, so every caller reuses the
 * same instance on each recomposition.
 */
package xyz.garrira.javid.belvirio.feature.createAppointment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.Timer
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.back
import belvirio.composeapp.generated.resources.cancel
import belvirio.composeapp.generated.resources.conflict_dialog_title
import belvirio.composeapp.generated.resources.delete
import belvirio.composeapp.generated.resources.delete_appointment
import belvirio.composeapp.generated.resources.no
import belvirio.composeapp.generated.resources.yes_force_create

internal object ComposableSingletons {
    /**
     * The content description comes from Res.string.back, so screen readers announce the control.
     * The auto-mirrored arrow flips in right-to-left layouts.
     */
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
            contentDescription = stringResource(Res.string.back),
        )
    }
    /**
     * Tinted with the theme's error color. The second positional argument is the content
     * description, taken from Res.string.delete.
     */
    internal val deleteIcon: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.Delete,
            stringResource(Res.string.delete),
            tint = MaterialTheme.colorScheme.error,
        )
    }
    /**
     * The RowScope receiver matches the content slot of Material3 buttons, so this can be passed
     * directly as button content.
     */
    internal val viewListText: @Composable RowScope.() -> Unit = {
        Text("مشاهده لیست", style = MaterialTheme.typography.labelMedium)
    }
    /**
     * The null content description keeps screen readers from announcing this icon. Its 24.dp size
     * and onSurfaceVariant tint match editIcon.
     */
    internal val timerIcon: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.Timer,
            contentDescription = null,
            Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
    internal val editIcon: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.Edit,
            contentDescription = null,
            Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
    internal val deleteButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.delete))
    }
    internal val cancelButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.cancel))
    }
    internal val deleteAppointmentText: @Composable () -> Unit = {
        Text(stringResource(Res.string.delete_appointment))
    }
    /**
     * This is a plain () -> Unit rather than RowScope, so it fits dialog title or text slots
     * instead of button content.
     */
    internal val deleteConfirmText: @Composable () -> Unit = {
        Text("آیا از حذف این نوبت اطمینان دارید؟")
    }
    internal val yesForceCreateText: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.yes_force_create))
    }
    internal val noText: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.no))
    }
    internal val conflictDialogTitle: @Composable () -> Unit = {
        Text(stringResource(Res.string.conflict_dialog_title))
    }
    internal val understoodText: @Composable RowScope.() -> Unit = {
        Text("متوجه شدم")
    }
    /**
     * The null second argument is the content description, so screen readers skip this icon.
     */
    internal val lockIcon: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.Lock,
            null,
            tint = MaterialTheme.colorScheme.error,
        )
    }
    internal val noSlotText: @Composable () -> Unit = {
        Text("امکان ثبت نوبت نیست")
    }
    /**
     * Renders nothing. It fills a required composable slot with one shared no-op lambda.
     */
    internal val emptyContent: @Composable () -> Unit = {}
}
