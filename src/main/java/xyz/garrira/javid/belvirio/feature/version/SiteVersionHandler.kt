/*
 * Shows a sheet urging the user to get the app from the site, when SiteVersionPromptProvider
 * supplies a prompt that reports itself due. Dismissing the sheet or choosing later calls postpone
 * on that prompt, while opening the site only hides the sheet.
 */
package xyz.garrira.javid.belvirio.feature.version

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.remind_later
import org.jetbrains.compose.resources.stringResource
import xyz.garrira.javid.belvirio.core.store.SiteVersionPromptProvider
import xyz.garrira.javid.belvirio.core.ui.components.AdaptiveSheet
import xyz.garrira.javid.belvirio.core.ui.components.AppButton

/** When the platform's [SiteVersionPromptProvider.prompt] is due: a nudge to get the latest version from the site. */
@Composable
fun SiteVersionHandler() {
    val prompt = SiteVersionPromptProvider.prompt
    // Keyed on prompt, so a different prompt re-evaluates isDue; otherwise the value survives
    // recompositions until the user acts.
    var show by remember(prompt) { mutableStateOf(prompt?.isDue() == true) }
    if (prompt == null || !show) return
    val uriHandler = LocalUriHandler.current
    // Shared by sheet dismissal and the remind-later button: it postpones the prompt and hides the
    // sheet.
    val later = {
        prompt.postpone()
        show = false
    }
    AdaptiveSheet(onDismissRequest = later) {
        Column(Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text("نسخه‌ی تازه‌ی برنامه در سایت", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
            Text("آخرین نسخه‌ی برنامه را از سایت دریافت کنید تا از امکانات تازه بهره‌مند شوید.")
            AppButton("رفتن به سایت", {
                // A failure to open the link is swallowed, and the sheet closes either way without
                // calling postpone.
                runCatching { uriHandler.openUri(SiteVersionPromptProvider.SITE_URL) }
                show = false
            }, Modifier.fillMaxWidth())
            TextButton(onClick = later, modifier = Modifier.fillMaxWidth()) { Text(stringResource(Res.string.remind_later)) }
        }
    }
}
