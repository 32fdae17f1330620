/*
 * Holds one composable that draws a Material3 Divider colored with outlineVariant, read from
 * MaterialTheme at composition.
 */
package xyz.garrira.javid.belvirio.core.ui.components

import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

object `ComposableSingletons$SectionTabs` {
  internal val divider: @Composable () -> Unit =  {
    Divider(color = MaterialTheme.colorScheme.outlineVariant)
  }
}
