/*
 * Holds reusable composable lambdas for the business list screen. These include a preview of the
 * screen content with a default state and empty callbacks, along with text, icon, top bar and
 * loading placeholder slots. Each lambda is created once when the nested object is initialized,
 * and every later reference shares that same instance. The top bar uses businessListTitle as its
 * title slot. The receiver types RowScope and LazyItemScope limit where a slot can be passed.
 */
package xyz.garrira.javid.belvirio.feature.businessList

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import org.jetbrains.compose.resources.stringResource

import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.business_list
import belvirio.composeapp.generated.resources.cancel
import belvirio.composeapp.generated.resources.delete
import belvirio.composeapp.generated.resources.delete_business
import belvirio.composeapp.generated.resources.delete_business_confirmation

import xyz.garrira.javid.belvirio.core.ui.components.ListItemShimmer

internal object ComposableSingletons {
  internal object BusinessListScreenKt {
    /**
     * Every callback is an empty lambda, so the preview renders but does not react to intents,
     * refreshes or clicks. Wrapping SnackbarHostState in remember keeps one instance across
     * recompositions.
     */
    internal val screenPreview: @Composable () -> Unit =
      {
        BusinessListScreenContent(
          state =
            BusinessListState(),
          onIntent = {},
          onRefresh = { },
          snackbarHostState =
            remember {
              SnackbarHostState()
            },
          onBusinessClicked = {}
        )
      }

    /**
     * The RowScope receiver fits row-based content slots such as button content. The label is
     * resolved from string resources during composition, so it follows the active locale.
     */
    internal val deleteButtonText: @Composable RowScope.() -> Unit =
      {
        Text(text = stringResource(Res.string.delete))
      }

    internal val cancelButtonText: @Composable RowScope.() -> Unit =
      {
        Text(text = stringResource(Res.string.cancel))
      }

    internal val deleteBusinessTitle: @Composable () -> Unit =
      {
        Text(text = stringResource(Res.string.delete_business))
      }

    /**
     * The confirmation message also comes from a string resource, so it is looked up again on each
     * composition.
     */
    internal val deleteBusinessConfirmText: @Composable () -> Unit =
      {
        Text(text = stringResource(Res.string.delete_business_confirmation))
      }

    internal val businessListTitle: @Composable () -> Unit =
      {
        Text(
          text = stringResource(Res.string.business_list),
          style = MaterialTheme.typography.titleLarge
        )
      }

    /**
     * The opt-in is required because Material3 marks TopAppBar as experimental. The container
     * color is set to the theme background instead of the default.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    internal val topBar: @Composable () -> Unit =
      {
        TopAppBar(
          title =
            businessListTitle,
          colors =
            TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background)
        )
      }

    /**
     * A null contentDescription leaves the icon unlabeled for accessibility services.
     */
    internal val addIcon: @Composable () -> Unit =
      {
        Icon(
          imageVector = Icons.Default.Add,
          contentDescription = null
        )
      }

    /**
     * The LazyItemScope receiver lets this value be passed directly as lazy list item content. It
     * shows an 88dp shimmer centered in a full-width box with 16dp padding on every side.
     */
    internal val loadingItem: @Composable LazyItemScope.() -> Unit =
      {
        Box(
          modifier =
            Modifier.fillMaxWidth().padding(16.dp),
          contentAlignment = Alignment.Center
        ) {
          ListItemShimmer(height = 88.dp)
        }
      }

    /**
     * The description is a fixed literal rather than a resource, so it does not change with
     * locale.
     */
    internal val moreIcon: @Composable () -> Unit =
      {
        Icon(
          imageVector = Icons.Default.MoreVert,
          contentDescription = "More",
          tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
      }

    /**
     * This label is a hard-coded literal, unlike the resource-backed strings above.
     */
    internal val editText: @Composable () -> Unit =
      {
        Text(text = "ویرایش")
      }

    internal val editIcon: @Composable () -> Unit =
      {
        Icon(
          imageVector = Icons.Default.Edit,
          contentDescription = null
        )
      }

    /**
     * Uses the theme's error color, the same tint that deleteIcon applies.
     */
    internal val deleteText: @Composable () -> Unit =
      {
        Text(
          text = "حذف",
          color = MaterialTheme.colorScheme.error
        )
      }

    internal val deleteIcon: @Composable () -> Unit =
      {
        Icon(
          imageVector = Icons.Default.Delete,
          contentDescription = null,
          tint = MaterialTheme.colorScheme.error
        )
      }
  }
}
