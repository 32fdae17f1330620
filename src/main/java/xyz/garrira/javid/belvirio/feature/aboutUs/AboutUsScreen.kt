/*
 * Builds the about screen as a scaffold. Its top bar takes its title and back icon from shared
 * ComposableSingletons lambdas, and the back button calls onBackClick. Under the bar is a
 * scrolling, centred column holding the app name, the description, a version badge, a further text
 * block and a website button. All visible strings are loaded through the generated Res string
 * resources.
 */
package xyz.garrira.javid.belvirio.feature.aboutUs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.about_us_app_description
import belvirio.composeapp.generated.resources.about_us_app_name
import belvirio.composeapp.generated.resources.about_us_follow_us
import belvirio.composeapp.generated.resources.social_website
import org.jetbrains.compose.resources.stringResource
import xyz.garrira.javid.belvirio.core.store.SiteVersionPromptProvider

/** About the app: what it is for, its version, and its website. */
@Composable
fun AboutUsScreen(onBackClick: () -> Unit) {
    // This is read here, during composition, because a composition local cannot be read inside the
    // non-composable onClick lambda below.
    val uriHandler = LocalUriHandler.current
    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletons.titleLambda,
                navigationIcon = { IconButton(onClick = onBackClick, content = ComposableSingletons.backIconLambda) },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The column's spacedBy(16.dp) puts equal gaps between these items, and its inner
            // 24.dp padding is applied after verticalScroll, so that padding scrolls along with
            // the content.
            Text(stringResource(Res.string.about_us_app_name), style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold)
            Text(stringResource(Res.string.about_us_app_description), color = MaterialTheme.colorScheme.onSurfaceVariant)
            // RoundedCornerShape(50) means fifty percent of the size, which gives a pill with
            // fully round ends behind the version content that versionLambda draws.
            Box(Modifier.clip(RoundedCornerShape(50)).background(MaterialTheme.colorScheme.primary)) {
                ComposableSingletons.versionLambda()
            }
            ComposableSingletons.descriptionLambda()
            Text(stringResource(Res.string.about_us_follow_us), fontWeight = FontWeight.Bold)
            // runCatching drops any failure from openUri, such as no browser being available, so
            // the tap does nothing instead of crashing the screen.
            OutlinedButton(onClick = { runCatching { uriHandler.openUri(SiteVersionPromptProvider.SITE_URL) } }) {
                Text(stringResource(Res.string.social_website))
            }
        }
    }
}
