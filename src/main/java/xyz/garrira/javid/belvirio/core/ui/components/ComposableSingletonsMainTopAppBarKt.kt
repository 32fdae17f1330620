/*
 * Supplies a RowScope lambda that renders nothing, for bars that need no actions.
 */
package xyz.garrira.javid.belvirio.core.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object `ComposableSingletons$MainTopAppBar` {
  internal val emptyActions: @Composable RowScope.() -> Unit =  {
  }
}
