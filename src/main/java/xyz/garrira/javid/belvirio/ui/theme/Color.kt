/*
 * Fixed opaque colours for the theme, written as 0xAARRGGBB with alpha FF; each of the five light*
 * values has a dark* value with the same suffix.
 */
package xyz.garrira.javid.belvirio.ui.theme

import androidx.compose.ui.graphics.Color

// Brand violet (the bottom bar's ball palette is built around it).
val primaryPurple = Color(0xFF7C3AED)
val primaryPurpleDark = Color(0xFF5B21B6)

val lightBackground = Color(0xFFF7F5FC)
val lightSurface = Color(0xFFFFFFFF)
val lightBorder = Color(0xFFE4E0EE)
val lightOnSurfaceVariant = Color(0xFF5B5670)
val lightBottomBar = Color(0xFFFDFCFF)

val darkBackground = Color(0xFF0F0D17)
val darkSurface = Color(0xFF1A1725)
val darkBorder = Color(0xFF2E2A3D)
val darkOnSurfaceVariant = Color(0xFFB4AEC8)
val darkBottomBar = Color(0xFF1E1A2B)
