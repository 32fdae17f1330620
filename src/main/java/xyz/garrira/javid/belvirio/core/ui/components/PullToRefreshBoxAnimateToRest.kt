/*
 * Wraps a rest animation of the shared pull offset as a suspend function value, so a caller can
 * launch it in a coroutine.
 */
package xyz.garrira.javid.belvirio.core.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

/** Animates the pull offset back to its resting position. */
internal class PullToRefreshBoxAnimateToRest(
    private val offset: Animatable<Float, AnimationVector1D>,
    private val restingPx: Float
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the offset reaches restingPx, unless another animation on offset cancels
        // it first.
        offset.animateTo(restingPx)
    }
}
