/*
 * Keeps one composable lambda, created once with the object, that draws a rounded close icon
 * announced as "Clear" to accessibility services.
 */
package xyz.garrira.javid.belvirio.core.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

object `ComposableSingletons$AppTextFieldKt` {
  /**
   * The tint is read from the enclosing MaterialTheme each time this is invoked.
   */
  internal val clearIcon: @Composable () -> Unit =  {
    Icon(Icons.Rounded.Close, contentDescription = "Clear", tint = MaterialTheme.colorScheme.onSurfaceVariant)
  }
}
