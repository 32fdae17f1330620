/*
 * Holds one composable that renders the coming-soon string resource as a small bold label, colored
 * with onTertiaryContainer so it reads on a tertiary-container background.
 */
package xyz.garrira.javid.belvirio.core.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.coming_soon_badge

object `ComposableSingletons$FeatureGateKt` {
  /**
   * Padding is 10 dp horizontally and 4 dp vertically around the text only; any badge shape or
   * background has to come from the caller.
   */
  internal val comingSoonBadge: @Composable () -> Unit =  {
    Text(stringResource(Res.string.coming_soon_badge), Modifier.padding(horizontal = 10.dp, vertical = 4.dp), color = MaterialTheme.colorScheme.onTertiaryContainer, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelSmall)
  }
}
