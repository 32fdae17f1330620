package xyz.garrira.javid.belvirio.feature.login

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.PhoneIphone
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Composable slots of the login screen (lock and phone icons, top bar and its title, preview), once compiler
// output; the screen itself lives in LoginRoute.kt so that its generated singletons class does not clash with this one.
internal object `ComposableSingletons$LoginScreenKt` {
  // Password field's leading icon
  internal val passwordIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Rounded.Lock,
      contentDescription = null,
      modifier = Modifier.size(24.dp),
      tint = MaterialTheme.colorScheme.onSurfaceVariant,
    )
  }

  // Preview
  internal val preview: @Composable () -> Unit = {
    LoginScreenContent(
      state = LoginState(),
      snackbarHostState = remember { SnackbarHostState() },
      onIntent = {},
    )
  }

  // Top bar
  internal val topBar: @Composable () -> Unit = {
    TopAppBar(
      title = title,
      colors = TopAppBarDefaults.topAppBarColors(
        containerColor = MaterialTheme.colorScheme.background,
      ),
    )
  }

  // Phone field's leading icon
  internal val phoneIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Rounded.PhoneIphone,
      contentDescription = null,
      modifier = Modifier.size(24.dp),
      tint = MaterialTheme.colorScheme.onSurfaceVariant,
    )
  }

  // Top bar title
  internal val title: @Composable () -> Unit = {
    Text(
      text = "\u0646\u0648\u0628\u062a \u06cc\u0627\u0631 \u0648\u0631\u0648\u062f",
      style = MaterialTheme.typography.titleLarge,
    )
  }
}
