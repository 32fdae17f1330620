/*
 * Suspending effect that asks for an "SMS" message sheet to be prepared, passing true, but only
 * when the dialog flag is set and the state has a non-null visitor.
 */
package xyz.garrira.javid.belvirio.feature.visitorDetails

import kotlinx.coroutines.CoroutineScope

internal class VisitorDetailsOpenMessageSheet(
  private val openMessageDialog: Boolean,
  private val uiState: VisitorDetailsState,
  private val prepareMessageSheet: Function2<String, Boolean, Unit>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    if (openMessageDialog) {
      val visitor = uiState.visitor
      if (visitor != null) prepareMessageSheet("SMS", true)
    }
  }
}
