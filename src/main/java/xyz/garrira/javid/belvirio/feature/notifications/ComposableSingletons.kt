/*
 * Holds prebuilt composable lambdas for the notifications screen's title, icons and button
 * contents. Each lambda is created once in a shared object, so every caller passes the same
 * instance as a slot argument. The title reads its text from generated string resources, while
 * both button bodies use hard-coded literals.
 */
package xyz.garrira.javid.belvirio.feature.notifications

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.EditNote
import androidx.compose.material.icons.rounded.Timer
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.reminders_notifications_item

internal object ComposableSingletons {
    @JvmField
    internal val remindersTitleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(Res.string.reminders_notifications_item),
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold,
        )
    }

    /**
     * The auto-mirrored arrow flips in right-to-left layouts, and a null contentDescription gives
     * it no spoken label.
     */
    @JvmField
    internal val backIconLambda: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = null)
    }

    /**
     * The RowScope receiver lets this fill a button's content slot; the text uses
     * onErrorContainer, the color the theme pairs with errorContainer surfaces.
     */
    @JvmField
    internal val textButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "اجازه بده",
            color = MaterialTheme.colorScheme.onErrorContainer,
            fontWeight = FontWeight.Bold,
        )
    }

    /**
     * A fixed 16 dp size overrides Icon's default size.
     */
    @JvmField
    internal val timerIconLambda: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.Timer,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
    }

    /**
     * Row content: an 18 dp icon, a 6 dp gap, then a literal label.
     */
    @JvmField
    internal val outlinedButtonLambda: @Composable RowScope.() -> Unit = {
        Icon(
            Icons.Rounded.EditNote,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
        Spacer(Modifier.width(6.dp))
        Text("متن پیامک یادآوری")
    }

    /**
     * Emits nothing, for slots that require a composable.
     */
    @JvmField
    internal val emptyLambda: @Composable () -> Unit = {}
}
