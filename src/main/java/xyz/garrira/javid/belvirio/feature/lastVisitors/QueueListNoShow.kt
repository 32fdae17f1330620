/*
 * Click handler that records a no-show for a queue item's appointment by sending one intent,
 * chosen by the appointment's status.
 */
package xyz.garrira.javid.belvirio.feature.lastVisitors

import xyz.garrira.javid.belvirio.feature.home.QueueItem

internal class QueueListNoShow(
  val queueItem: QueueItem,
  val onIntent: Function1<LastVisitorsIntent, Unit>,
) : Function0<Unit> {
  override fun invoke() {
    // Pending appointments are cancelled instead of being marked as no-show.
    if (queueItem.appointment.status != "PENDING_APPROVAL" && queueItem.appointment.status != "PENDING_VERIFICATION") {
      // Every status except the two exact, case-sensitive pending strings takes this branch.
      onIntent(LastVisitorsIntent.OnMarkNoShow(queueItem.appointment.id))
    } else {
      onIntent(LastVisitorsIntent.OnUpdateStatus(queueItem.appointment.id, "CANCELLED"))
    }
  }
}
