/*
 * Provides one lazy-list item lambda that renders an empty 32 dp tall spacer, so it can only be
 * passed where LazyItemScope content is expected.
 */
package xyz.garrira.javid.belvirio.core.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object `ComposableSingletons$AppointmentsListBottomSheetKt` {
  internal val bottomSpacer: @Composable LazyItemScope.() -> Unit =  {
    Spacer(Modifier.height(32.dp))
  }
}
