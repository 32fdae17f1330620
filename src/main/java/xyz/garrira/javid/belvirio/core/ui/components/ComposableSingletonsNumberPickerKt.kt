/*
 * Holds two icon lambdas, a rounded up arrow and a rounded down arrow, both tinted with the
 * theme's primary color and given fixed Persian content descriptions.
 */
package xyz.garrira.javid.belvirio.core.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

object `ComposableSingletons$NumberPickerKt` {
  internal val previousIcon: @Composable () -> Unit =  {
    Icon(Icons.Rounded.KeyboardArrowUp, contentDescription = "قبلی", tint = MaterialTheme.colorScheme.primary)
  }

  /**
   * Matches previousIcon except for the arrow direction and its description.
   */
  internal val nextIcon: @Composable () -> Unit =  {
    Icon(Icons.Rounded.KeyboardArrowDown, contentDescription = "بعدی", tint = MaterialTheme.colorScheme.primary)
  }
}
