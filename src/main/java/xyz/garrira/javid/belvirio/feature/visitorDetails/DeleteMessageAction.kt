/*
 * Zero-argument callback that, when run, sends a DeleteMessage intent with the stored message's id
 * to the given intent handler.
 */
package xyz.garrira.javid.belvirio.feature.visitorDetails

import xyz.garrira.javid.belvirio.domain.model.message.Message

internal class DeleteMessageAction(
  private val onIntent: Function1<VisitorDetailsIntent, Unit>,
  private val message: Message,
) : Function0<Unit> {
  override fun invoke() {
    onIntent(VisitorDetailsIntent.DeleteMessage(message.id))
  }
}
