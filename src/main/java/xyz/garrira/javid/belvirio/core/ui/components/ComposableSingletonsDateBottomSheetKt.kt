/*
 * Holds one RowScope lambda that shows the confirm string resource as plain Text, usable as button
 * content.
 */
package xyz.garrira.javid.belvirio.core.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.stringResource
import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.confirm

object `ComposableSingletons$DateBottomSheet` {
  /**
   * stringResource is resolved at composition, so the label follows the current locale.
   */
  internal val confirmLabel: @Composable RowScope.() -> Unit =  {
    Text(stringResource(Res.string.confirm))
  }
}
