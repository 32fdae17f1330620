/*
 * Provides ready-made composable content for the visitor selection screen: titles, delete-dialog
 * texts, button labels, icons and placeholder list items. Each property is set once to a lambda
 * that captures no outside state, so callers can pass the same instance into Compose slot
 * parameters on every recomposition instead of building new lambdas. Strings are looked up through
 * stringResource when a lambda runs, so each composition shows the current locale's text. The
 * receiver type decides where a lambda fits: plain slots, RowScope button content, or
 * LazyItemScope lazy-list item content.
 */
package xyz.garrira.javid.belvirio.feature.visitorSelection

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material.icons.rounded.PersonAdd
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import org.jetbrains.compose.resources.stringResource

import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.archive
import belvirio.composeapp.generated.resources.back
import belvirio.composeapp.generated.resources.cancel
import belvirio.composeapp.generated.resources.create_new_visitor
import belvirio.composeapp.generated.resources.delete
import belvirio.composeapp.generated.resources.edit
import belvirio.composeapp.generated.resources.search_placeholder
import belvirio.composeapp.generated.resources.visitor_delete_message
import belvirio.composeapp.generated.resources.visitor_delete_title
import belvirio.composeapp.generated.resources.visitor_selection_title

import xyz.garrira.javid.belvirio.core.ui.components.ListItemShimmer

/**
 * The suppression covers the fixed sizes used below: 16dp padding, 88dp shimmer, 80dp spacer and
 * 20dp menu icons.
 */
@Suppress("MagicNumber")
object ComposableSingletons {

    // Shared, capture-free content lambdas used by the visitor selection screen.
    object VisitorSelectionScreenKt {

        /**
         * Plain no-receiver slots such as a dialog title take these two lambdas; the text comes
         * from resources, so wording changes belong in the string files.
         */
        @Suppress("FunctionNaming")
        internal val deleteTitle: @Composable () -> Unit = {
            Text(text = stringResource(Res.string.visitor_delete_title))
        }

        @Suppress("FunctionNaming")
        internal val deleteMessage: @Composable () -> Unit = {
            Text(text = stringResource(Res.string.visitor_delete_message))
        }

        /**
         * The RowScope receiver matches the content parameter of Material 3 buttons, so this and
         * cancelButtonText can be passed straight in as a button's content.
         */
        @Suppress("FunctionNaming")
        internal val archiveButtonText: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(Res.string.archive))
        }

        @Suppress("FunctionNaming")
        internal val cancelButtonText: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(Res.string.cancel))
        }

        /**
         * Bold weight is applied on top of titleLarge, so it overrides whatever weight the theme
         * gives that style.
         */
        @Suppress("FunctionNaming")
        internal val title: @Composable () -> Unit = {
            Text(
                stringResource(Res.string.visitor_selection_title),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            )
        }

        /**
         * The auto-mirrored arrow flips in right-to-left layouts, and its content description
         * gives screen readers the localized back label.
         */
        @Suppress("FunctionNaming")
        internal val backIcon: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
                contentDescription = stringResource(Res.string.back)
            )
        }

        @Suppress("FunctionNaming")
        internal val createVisitorIcon: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Rounded.PersonAdd,
                contentDescription = stringResource(Res.string.create_new_visitor)
            )
        }

        @Suppress("FunctionNaming")
        internal val searchPlaceholder: @Composable () -> Unit = {
            Text(stringResource(Res.string.search_placeholder))
        }

        /**
         * A null content description marks the icon as decorative, so accessibility services skip
         * it; the primary tint replaces the surrounding content colour.
         */
        @Suppress("FunctionNaming")
        internal val searchIcon: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Rounded.Search,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary
            )
        }

        /**
         * The LazyItemScope receiver lets this be passed as the content of a lazy list item; the
         * Box fills the width, adds 16dp on every side and centres a shimmer given 88.dp.
         */
        @Suppress("FunctionNaming")
        internal val loadingItem: @Composable LazyItemScope.() -> Unit = {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) { ListItemShimmer(88.dp) }
        }

        /**
         * Adds 80dp of empty vertical space as its own lazy list item.
         */
        @Suppress("FunctionNaming")
        internal val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
            Spacer(Modifier.height(80.dp))
        }

        @Suppress("FunctionNaming")
        internal val moreIcon: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Rounded.MoreVert,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }

        @Suppress("FunctionNaming")
        internal val editText: @Composable () -> Unit = {
            Text(stringResource(Res.string.edit))
        }

        /**
         * At 20dp this icon is smaller than a Material 3 Icon's default 24dp; it has no content
         * description, so only the paired edit text is read out.
         */
        @Suppress("FunctionNaming")
        internal val editIcon: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Rounded.Edit,
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
        }

        /**
         * The error colour sets this label apart from the edit option, and deleteIcon below uses
         * the same colour so text and icon match.
         */
        @Suppress("FunctionNaming")
        internal val deleteText: @Composable () -> Unit = {
            Text(
                text = stringResource(Res.string.delete),
                color = MaterialTheme.colorScheme.error
            )
        }

        @Suppress("FunctionNaming")
        internal val deleteIcon: @Composable () -> Unit = {
            Icon(
                modifier = Modifier.size(20.dp),
                imageVector = Icons.Rounded.Delete,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.error
            )
        }
    }
}
