package xyz.garrira.javid.belvirio.core.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

/** Snaps the pull offset to the value computed after a post-scroll. */
internal class PullToRefreshBoxPostScrollSnap(
    private val offset: Animatable<Float, AnimationVector1D>,
    private val next: Float
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        offset.snapTo(next)
    }
}
