/*
 * Springs an Animatable IntOffset toward a target kept in Compose state, packaged as a suspend
 * block over a CoroutineScope that it never uses.
 */
package xyz.garrira.javid.belvirio.core.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.CoroutineScope

/**
 * Animates [anim] towards the current value of [targetOffset] with a medium-low stiffness spring.
 */
internal class AnimatePlacementSpringToTarget(
    private val anim: Animatable<IntOffset, AnimationVector2D>,
    private val targetOffset: MutableState<IntOffset>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The target is read once at call time, so later changes need another call; animateTo
        // suspends until the spring settles.
        anim.animateTo(
            targetValue = targetOffset.value,
            animationSpec = spring(
                stiffness = Spring.StiffnessMediumLow,
            )
        )
    }
}
