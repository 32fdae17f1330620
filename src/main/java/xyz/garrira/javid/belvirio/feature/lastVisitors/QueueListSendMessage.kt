/*
 * Passes the four message arguments, unchanged and in order, to onIntent as one OnSendMessage
 * intent, with no checks of its own.
 */
package xyz.garrira.javid.belvirio.feature.lastVisitors

internal class QueueListSendMessage(
  val onIntent: Function1<LastVisitorsIntent, Unit>,
) : Function4<Long, String, String, String, Unit> {
  override fun invoke(appointmentId: Long, type: String, content: String, businessTitle: String) {
    onIntent(LastVisitorsIntent.OnSendMessage(appointmentId, type, content, businessTitle))
  }
}
