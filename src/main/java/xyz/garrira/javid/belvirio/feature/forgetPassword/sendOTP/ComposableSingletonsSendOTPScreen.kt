/*
 * Supplies the fixed composable pieces of the OTP screen's top bar: a title text in the theme's
 * titleLarge style and a back-arrow icon. Because they are vals of an object, each lambda is
 * created once and the same instance is passed on every recomposition.
 */
package xyz.garrira.javid.belvirio.feature.forgetPassword.sendOTP

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.stringResource
import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.back

/**
 * The auto-mirrored arrow flips direction in right-to-left layouts.
 */
@Suppress("ktlint")
internal object ComposableSingletonsSendOTPScreen {

    // Title of the OTP screen's top bar
    internal val title: @Composable () -> Unit =
        {
            Text(
                text = "کد راستی\u200cآزمایی",
                style = MaterialTheme.typography.titleLarge,
            )
        }

    // Back navigation icon of the OTP screen's top bar
    internal val backIcon: @Composable () -> Unit =
        {
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(Res.string.back)
            )
        }

}
