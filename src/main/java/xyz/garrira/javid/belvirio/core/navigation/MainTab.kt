/*
 * Ties each bottom-bar tab to its AppScreens route, its title string and a pair of icons: the
 * rounded one for the selected state and the outlined one otherwise. Because this is a sealed
 * class of objects, the set of tabs is fixed at compile time, so a when over MainTab can be
 * exhaustive.
 */
package xyz.garrira.javid.belvirio.core.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.People
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.rounded.Home
import androidx.compose.material.icons.rounded.People
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.ui.graphics.vector.ImageVector
import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.home_menu_item
import belvirio.composeapp.generated.resources.last_visitors_menu_item
import belvirio.composeapp.generated.resources.settings_menu_item
import org.jetbrains.compose.resources.StringResource

/**
 * The bottom bar's top-level tabs.
 */
sealed class MainTab(
    val route: AppScreens,
    val title: StringResource,
    val iconSelected: ImageVector,
    val iconUnSelected: ImageVector,
) {
    /**
     * Its route is AppScreens.Visitors, though its title comes from last_visitors_menu_item.
     */
    data object LastVisitors : MainTab(
        AppScreens.Visitors, Res.string.last_visitors_menu_item, Icons.Rounded.People, Icons.Outlined.People
    )

    data object Home : MainTab(AppScreens.Home, Res.string.home_menu_item, Icons.Rounded.Home, Icons.Outlined.Home)

    data object Settings : MainTab(
        AppScreens.Settings, Res.string.settings_menu_item, Icons.Rounded.Settings, Icons.Outlined.Settings
    )
}
