/*
 * Compose helpers that tie flow collection to the screen lifecycle and animate layout moves. Both
 * flow helpers stop collecting when the lifecycle falls below STARTED and resume when it returns.
 * animatePlacement records where layout puts an element and offsets it back toward where it was,
 * so a spring can close the gap.
 */
package xyz.garrira.javid.belvirio.core.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.round
import androidx.compose.foundation.layout.offset
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Collects the flow while the screen is at least started, passing each value to [action]. */
@Composable
fun <T> Flow<T>.collectWithLifecycleAware(action: suspend (T) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the flow and the owner so the wrapped flow keeps its identity across
    // recompositions. A fresh flow on every recomposition would change the LaunchedEffect key and
    // restart collection.
    val lifecycleAwareFlow = remember(this, lifecycleOwner) {
        flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }
    LaunchedEffect(lifecycleAwareFlow, block = CollectFlowIntoAction(lifecycleAwareFlow, action))
}

/** The latest value of the flow as state, collected only while the screen is at least started. */
@Composable
fun <T> Flow<T>.collectAsStateWithLifecycleAware(initial: T): State<T> {
    val flow = this
    val lifecycleOwner = LocalLifecycleOwner.current
    // produceState starts again when the flow or the owner changes, and the state holds initial
    // until the first value arrives. repeatOnLifecycle cancels collection on stop and starts it
    // again each time the lifecycle returns to STARTED.
    return produceState(initial, flow, lifecycleOwner) {
        lifecycleOwner.lifecycle.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            CollectFlowIntoState(flow, this),
        )
    }
}

/** Moves the element with a spring to its new place in the parent instead of jumping there. */
fun Modifier.animatePlacement(): Modifier = composed {
    val scope = rememberCoroutineScope()
    val targetOffset = remember { mutableStateOf(IntOffset.Zero) }
    val animatable = remember { mutableStateOf<Animatable<IntOffset, AnimationVector2D>?>(null) }
    // onPlaced stores the laid-out position in the parent, and the offset lambda reads it later,
    // during placement.
    onPlaced { targetOffset.value = it.positionInParent().round() }
        .offset {
            // The first placement creates the animatable at the current target, so the element
            // does not animate in from the origin.
            val anim = animatable.value
                ?: Animatable(targetOffset.value, IntOffset.VectorConverter).also { animatable.value = it }
            if (anim.targetValue != targetOffset.value) {
                scope.launch(block = AnimatePlacementSpringToTarget(anim, targetOffset))
            }
            // Draws the element at the animated position relative to its laid-out one. Example: an
            // element moved from x 0 to x 100 first gets an offset of -100, so it still appears at
            // 0, and the offset shrinks to 0 as the spring reaches 100.
            anim.value - targetOffset.value
        }
}
