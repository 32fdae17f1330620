package xyz.garrira.javid.belvirio.core.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.coming_soon_badge

object `ComposableSingletons$FeatureGateKt` {
  internal val comingSoonBadge: @Composable () -> Unit =  {
    val text: String = stringResource(Res.string.coming_soon_badge);
    val modifier: Modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp);
    val style: TextStyle = MaterialTheme.typography.labelSmall;
    val fontWeight: FontWeight? = FontWeight.Bold;
    Text(text, modifier, color = MaterialTheme.colorScheme.onTertiaryContainer, fontWeight = fontWeight, style = style)
  }
}
