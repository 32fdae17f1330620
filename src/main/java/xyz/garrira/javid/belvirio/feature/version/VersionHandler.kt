/*
 * Checks once, on entering composition, for a newer release and shows VersionUpdateBottomSheet
 * while one is known. The update action opens the same site URL that SiteVersionHandler uses, and
 * dismissal clears the held version.
 */
package xyz.garrira.javid.belvirio.feature.version

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalUriHandler
import org.koin.compose.koinInject
import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.core.store.SiteVersionPromptProvider
import xyz.garrira.javid.belvirio.core.ui.components.VersionUpdateBottomSheet
import xyz.garrira.javid.belvirio.core.utils.AppInfo
import xyz.garrira.javid.belvirio.domain.model.LatestVersion
import xyz.garrira.javid.belvirio.domain.usecase.GetLatestVersionUseCase

/** At start: when the server has a newer version than this one, the update sheet (not dismissable when forced). */
@Composable
fun VersionHandler() {
    val getLatestVersion = koinInject<GetLatestVersionUseCase>()
    val uriHandler = LocalUriHandler.current
    var latest by remember { mutableStateOf<LatestVersion?>(null) }
    LaunchedEffect(Unit) {
        val result = getLatestVersion()
        // Errors and equal or older versions leave latest null, so nothing shows: server 12
        // against local 11 opens the sheet, while 11 against 11 does not.
        if (result is ApiResponse.Success && result.data.versionCode > AppInfo.versionCode) latest = result.data
    }
    latest?.let { version ->
        VersionUpdateBottomSheet(
            latestVersion = version,
            onUpdate = { runCatching { uriHandler.openUri(SiteVersionPromptProvider.SITE_URL) } },
            onDismiss = { latest = null },
        )
    }
}
