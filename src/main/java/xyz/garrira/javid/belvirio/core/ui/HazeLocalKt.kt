@file:JvmName("HazeLocalKt")

package xyz.garrira.javid.belvirio.core.ui

import androidx.compose.runtime.staticCompositionLocalOf
import dev.chrisbanes.haze.HazeState

/**
 * Provide the [HazeState] to the composition layer. This can be used in order to propagate the
 * [HazeState] to child composables.
 *
 * This local has a reasonable default value which you can retrieve using [current].
 */
val LocalHazeState = staticCompositionLocalOf { HazeState() }
