/*
 * Holds composable lambdas as fields of one object, so each slot is built once and the same
 * instance can be passed to any `@Composable () -> Unit` parameter. The title shows a fixed text
 * in the theme's titleLarge style, while the close icon reads its accessibility label from the
 * generated `back` string resource.
 */
package xyz.garrira.javid.belvirio.feature.forgetPassword.resetPassword

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.back

// Shared composable slots used by the reset password screen (title, close icon, password field icons).
public object `ComposableSingletons$ResetPasswordScreenKt` {
  internal val title: @Composable () -> Unit = {
    Text(
      text = "\u062a\u063a\u06cc\u06cc\u0631 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631",
      style = MaterialTheme.typography.titleLarge,
    )
  }

  internal val closeIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Close,
      contentDescription = stringResource(Res.string.back),
    )
  }

  /**
   * A null contentDescription marks the lock as decorative, so accessibility services skip it.
   */
  internal val newPasswordIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Lock,
      contentDescription = null,
      modifier = Modifier.size(24.dp),
      tint = MaterialTheme.colorScheme.onSurfaceVariant,
    )
  }

  /**
   * Same look as newPasswordIcon, kept as its own slot.
   */
  internal val confirmPasswordIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Lock,
      contentDescription = null,
      modifier = Modifier.size(24.dp),
      tint = MaterialTheme.colorScheme.onSurfaceVariant,
    )
  }
}
