package xyz.garrira.javid.belvirio.core.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Room at the end of a scrolling list for the floating bottom bar (72dp bar, 12dp above and below). */
@Composable
fun BottomBarSpacer() {
    val navigationBar = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    Spacer(Modifier.height(96.dp + navigationBar))
}
