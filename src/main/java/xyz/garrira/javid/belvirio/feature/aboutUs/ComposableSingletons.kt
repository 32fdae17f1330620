/*
 * Holds four composable lambdas, each built once as an object property, that draw pieces of the
 * about-us screen: a back arrow, the title, the description and the version label. The texts come
 * from generated string resources. The version line also appends AppInfo.versionName, passed
 * through toPersianDigits. No lambda takes parameters, so placement, layout and click handling
 * stay with the caller.
 */
package xyz.garrira.javid.belvirio.feature.aboutUs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import org.jetbrains.compose.resources.stringResource

import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.about_us_description
import belvirio.composeapp.generated.resources.about_us_title
import belvirio.composeapp.generated.resources.app_version

import xyz.garrira.javid.belvirio.core.utils.AppInfo
import xyz.garrira.javid.belvirio.core.utils.toPersianDigits

/**
 * Non-capturing composable lambdas shared by the about-us screen.
 */
object ComposableSingletons {
    /**
     * contentDescription is null, so the icon carries no accessibility label of its own.
     */
    internal val backIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
            contentDescription = null,
        )
    }

    internal val titleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(Res.string.about_us_title),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge,
        )
    }

    /**
     * Line height is 1.45 times the theme's bodyLarge line height, so a 24sp base would give
     * 34.8sp. Full width with TextAlign.Start aligns the text to the layout-direction start edge,
     * which is the right side in right-to-left locales.
     */
    internal val descriptionLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(Res.string.about_us_description),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Start,
            lineHeight = MaterialTheme.typography.bodyLarge.lineHeight * 1.45f,
            color = MaterialTheme.colorScheme.onSurface,
        )
    }

    /**
     * The text is the resource string, a space, then the version name with its digits converted.
     * The colour is fixed white rather than taken from the colour scheme, so contrast depends on
     * the surface around it.
     */
    internal val versionLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(Res.string.app_version) + " " + AppInfo.versionName.toPersianDigits(),
            style = MaterialTheme.typography.labelMedium,
            color = Color.White,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 6.dp),
        )
    }
}
