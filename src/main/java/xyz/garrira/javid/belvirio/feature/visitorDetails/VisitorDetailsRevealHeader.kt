/*
 * Suspending effect that sets the stored visibility state to true when it runs, which recomposes
 * anything reading it; it never sets it back to false.
 */
package xyz.garrira.javid.belvirio.feature.visitorDetails

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

internal class VisitorDetailsRevealHeader(
  private val visibleState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    visibleState.value = true
  }
}
