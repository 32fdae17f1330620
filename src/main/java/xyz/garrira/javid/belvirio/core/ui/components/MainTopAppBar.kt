/*
 * Draws the main top bar: a bold title, the caller's actions followed by the profile avatar, and a
 * translucent blurred background laid out below the status bar. The title comes from shared
 * business-selection state, so the bar updates whenever that selection changes.
 */
package xyz.garrira.javid.belvirio.core.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import dev.chrisbanes.haze.hazeEffect
import dev.chrisbanes.haze.materials.HazeMaterials
import org.jetbrains.compose.resources.stringResource
import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.home_menu_item
import xyz.garrira.javid.belvirio.core.state.BusinessStateHolder
import xyz.garrira.javid.belvirio.core.ui.LocalHazeState
import xyz.garrira.javid.belvirio.feature.profile.ProfileAvatar

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainTopAppBar(
    title: String? = null,
    actions: @Composable RowScope.() -> Unit = {},
    onNavigateToLogin: () -> Unit,
    onChangeBusiness: () -> Unit = {},
    scrollBehavior: TopAppBarScrollBehavior? = null
) {
    // Collecting the shared flow makes this bar recompose whenever the selected business changes.
    val selectedBusiness by BusinessStateHolder.selectedBusiness.collectAsState()
    // Precedence is explicit title, then the selected business's title, then the home label; for
    // example, a null title with no business selected shows the home label.
    val titleString = title ?: selectedBusiness?.title ?: stringResource(Res.string.home_menu_item)

    val hazeState = LocalHazeState.current
    // Surface colour at 55% opacity tints the haze blur, so content beneath stays faintly visible.
    val topBarColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.55f)

    // Both container colours are transparent, so the haze effect alone forms the background,
    // whether scrolled or not.
    TopAppBar(
        title = {
            Text(
                titleString,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            )
        },
        modifier = Modifier.hazeEffect(hazeState, HazeMaterials.regular(topBarColor)),
        actions = {
            actions()
            ProfileAvatar(onNavigateToLogin = onNavigateToLogin, onChangeBusiness = onChangeBusiness)
        },
        windowInsets = WindowInsets.statusBars,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Transparent,
            scrolledContainerColor = Color.Transparent
        ),
        scrollBehavior = scrollBehavior
    )
}
