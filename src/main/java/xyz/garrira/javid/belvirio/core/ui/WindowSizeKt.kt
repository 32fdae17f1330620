/*
 * Provides the current WindowSize to composition, defaulting to Compact when none is supplied.
 */
@file:JvmName("WindowSizeKt")

package xyz.garrira.javid.belvirio.core.ui

import androidx.compose.runtime.staticCompositionLocalOf

val LocalWindowSize = staticCompositionLocalOf { WindowSize.Compact }
