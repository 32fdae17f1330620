/*
 * Holds one composable that draws a rounded close icon in fixed white, so it ignores the theme,
 * with a fixed Persian content description.
 */
package xyz.garrira.javid.belvirio.core.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object `ComposableSingletons$ImageCropperDialog` {
  internal val closeIcon: @Composable () -> Unit =  {
    Icon(Icons.Rounded.Close, contentDescription = "بستن", tint = Color.White)
  }
}
