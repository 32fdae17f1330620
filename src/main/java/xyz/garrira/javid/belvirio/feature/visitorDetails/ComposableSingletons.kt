/*
 * Holds reusable composable lambdas for the visitor details screen, covering its top bar, menu,
 * delete action and empty placeholders. Each one is a val on an object, so its lambda is created
 * once and the same reference reaches every call site. Slot parameters therefore get a stable
 * value across recompositions. All strings except the retry label are resolved through
 * stringResource during composition, so they follow the current locale.
 */
package xyz.garrira.javid.belvirio.feature.visitorDetails

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.EventNote
import androidx.compose.material.icons.rounded.Message
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import org.jetbrains.compose.resources.stringResource

import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.delete
import belvirio.composeapp.generated.resources.empty_messages_subtitle
import belvirio.composeapp.generated.resources.empty_messages_title
import belvirio.composeapp.generated.resources.visitor_details_title
import belvirio.composeapp.generated.resources.visitor_no_appointments_subtitle
import belvirio.composeapp.generated.resources.visitor_no_appointments_title

import xyz.garrira.javid.belvirio.core.ui.components.EmptyState

/**
 * Shared composable lambdas for VisitorDetailsScreen.
 */
public object ComposableSingletons {

    val titleLambda: @Composable () -> Unit = {
        Text(text = stringResource(Res.string.visitor_details_title))
    }

    /**
     * The contentDescription is null, so accessibility services get no label from this icon
     * itself.
     */
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
            contentDescription = null
        )
    }

    /**
     * The LazyItemScope receiver lets this be passed directly as a lazy list item body; it fills
     * the width with 16dp padding on every side.
     */
    val emptyMessagesLambda: @Composable LazyItemScope.() -> Unit = {
        EmptyState(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            icon = Icons.Rounded.Message,
            title = stringResource(Res.string.empty_messages_title),
            subtitle = stringResource(Res.string.empty_messages_subtitle)
        )
    }

    /**
     * Same layout as the empty-messages item, but with 32dp padding, which leaves more space
     * around the no-appointments placeholder.
     */
    val noAppointmentsLambda: @Composable LazyItemScope.() -> Unit = {
        EmptyState(
            modifier = Modifier
                .fillMaxWidth()
                .padding(32.dp),
            icon = Icons.Rounded.EventNote,
            title = stringResource(Res.string.visitor_no_appointments_title),
            subtitle = stringResource(Res.string.visitor_no_appointments_subtitle)
        )
    }

    /**
     * The RowScope receiver matches the content slot of Material3 buttons; the label is a literal
     * rather than a resource.
     */
    val retryButtonLambda: @Composable RowScope.() -> Unit = {
        Text("تلاش مجدد")
    }

    val moreIconLambda: @Composable () -> Unit = {
        Icon(Icons.Rounded.MoreVert, null)
    }

    /**
     * This text and the delete icon below both take the theme's error color, so they change
     * together when the color scheme changes.
     */
    val deleteTextLambda: @Composable () -> Unit = {
        Text(
            stringResource(Res.string.delete),
            color = MaterialTheme.colorScheme.error
        )
    }

    /**
     * Fixed at 20dp instead of the default 24dp icon size.
     */
    val deleteIconLambda: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.Delete,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.error
        )
    }
}
