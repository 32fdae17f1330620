package xyz.garrira.javid.belvirio.core.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

/** Shifts the pull offset by the consumed pre-scroll delta, never below zero. */
internal class PullToRefreshBoxPreScrollShift(
    private val offset: Animatable<Float, AnimationVector1D>,
    private val consumed: Float
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        offset.snapTo((offset.value + consumed).coerceAtLeast(0f))
    }
}
