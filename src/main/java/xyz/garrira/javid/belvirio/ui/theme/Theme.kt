/*
 * Builds the app's Material theme. A mode picks one of two fixed color schemes, Yekan replaces the
 * font family in every text style, and all content gets a dark flag and a right-to-left layout.
 * Both schemes use primaryPurple as primary. The typography keeps Material's default sizes and
 * weights and changes only the font family.
 */
package xyz.garrira.javid.belvirio.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.yakan_bold
import belvirio.composeapp.generated.resources.yakan_medium
import belvirio.composeapp.generated.resources.yekan_regular
import org.jetbrains.compose.resources.Font
import xyz.garrira.javid.belvirio.core.state.AppThemeMode

/** True while the app draws its dark theme (the user's choice, or the system's under [AppThemeMode.SYSTEM]). */
val LocalIsDarkTheme = staticCompositionLocalOf { false }

/**
 * Any color roles not set here take the defaults of lightColorScheme.
 */
private val LightColors = lightColorScheme(
    primary = primaryPurple,
    onPrimary = Color.White,
    primaryContainer = Color(0xFFEDE7FE),
    onPrimaryContainer = primaryPurpleDark,
    secondary = primaryPurpleDark,
    onSecondary = Color.White,
    background = lightBackground,
    onBackground = Color(0xFF1C1A24),
    surface = lightSurface,
    onSurface = Color(0xFF1C1A24),
    surfaceVariant = Color(0xFFF0EDF7),
    onSurfaceVariant = lightOnSurfaceVariant,
    outline = Color(0xFF767088),
    outlineVariant = lightBorder,
)

/**
 * Swaps the container pair of the light scheme: here primaryPurpleDark is the container and the
 * pale tone is the text on it.
 */
private val DarkColors = darkColorScheme(
    primary = primaryPurple,
    onPrimary = Color.White,
    primaryContainer = primaryPurpleDark,
    onPrimaryContainer = Color(0xFFEDE7FE),
    secondary = Color(0xFFC4B5FD),
    onSecondary = Color(0xFF2E1065),
    background = darkBackground,
    onBackground = Color(0xFFECE9F5),
    surface = darkSurface,
    onSurface = Color(0xFFECE9F5),
    surfaceVariant = Color(0xFF262233),
    onSurfaceVariant = darkOnSurfaceVariant,
    outline = Color(0xFF958FA8),
    outlineVariant = darkBorder,
)

/**
 * Everything drawn in content sees the chosen scheme, the Yekan typography, LocalIsDarkTheme and
 * right-to-left layout.
 */
@Composable
fun AppTheme(mode: AppThemeMode, content: @Composable () -> Unit) {
    val dark = when (mode) {
        // Follows the system setting as read at composition; the other two modes ignore it.
        AppThemeMode.SYSTEM -> isSystemInDarkTheme()
        AppThemeMode.LIGHT -> false
        AppThemeMode.DARK -> true
    }
    MaterialTheme(
        colorScheme = if (dark) DarkColors else LightColors,
        typography = yekanTypography(),
    ) {
        // The provided flag always matches the scheme chosen above, so callers can branch on it
        // without comparing colors. Right-to-left is applied whatever the locale.
        CompositionLocalProvider(
            LocalIsDarkTheme provides dark,
            LocalLayoutDirection provides LayoutDirection.Rtl,
            content = content,
        )
    }
}

/** Material's type scale set in Yekan (regular, medium, bold). */
@Composable
private fun yekanTypography(): Typography {
    // Font here is the composable resource loader, which is why this function must be @Composable.
    val yekan = FontFamily(
        Font(Res.font.yekan_regular, FontWeight.Normal),
        Font(Res.font.yakan_medium, FontWeight.Medium),
        Font(Res.font.yakan_bold, FontWeight.Bold),
    )
    // The typography is rebuilt only when the family differs, by equality, from the one
    // remembered.
    return remember(yekan) { yekanScale(yekan) }
}

private fun yekanScale(yekan: FontFamily): Typography {
    // All fifteen styles are copied from the defaults, with only fontFamily changed.
    val base = Typography()
    return Typography(
        displayLarge = base.displayLarge.copy(fontFamily = yekan),
        displayMedium = base.displayMedium.copy(fontFamily = yekan),
        displaySmall = base.displaySmall.copy(fontFamily = yekan),
        headlineLarge = base.headlineLarge.copy(fontFamily = yekan),
        headlineMedium = base.headlineMedium.copy(fontFamily = yekan),
        headlineSmall = base.headlineSmall.copy(fontFamily = yekan),
        titleLarge = base.titleLarge.copy(fontFamily = yekan),
        titleMedium = base.titleMedium.copy(fontFamily = yekan),
        titleSmall = base.titleSmall.copy(fontFamily = yekan),
        bodyLarge = base.bodyLarge.copy(fontFamily = yekan),
        bodyMedium = base.bodyMedium.copy(fontFamily = yekan),
        bodySmall = base.bodySmall.copy(fontFamily = yekan),
        labelLarge = base.labelLarge.copy(fontFamily = yekan),
        labelMedium = base.labelMedium.copy(fontFamily = yekan),
        labelSmall = base.labelSmall.copy(fontFamily = yekan),
    )
}
