/*
 * Click handler that completes a queue item's appointment by sending one intent, chosen by the
 * appointment's status.
 */
package xyz.garrira.javid.belvirio.feature.lastVisitors

import xyz.garrira.javid.belvirio.feature.home.QueueItem

internal class QueueListComplete(
  val queueItem: QueueItem,
  val onIntent: Function1<LastVisitorsIntent, Unit>,
) : Function0<Unit> {
  override fun invoke() {
    // Pending appointments are moved to the waiting state instead of being completed.
    if (queueItem.appointment.status != "PENDING_APPROVAL" && queueItem.appointment.status != "PENDING_VERIFICATION") {
      onIntent(LastVisitorsIntent.OnMarkCompleted(queueItem.appointment.id))
    } else {
      // For example, status PENDING_VERIFICATION sends OnUpdateStatus(id, "WAITING") instead of
      // OnMarkCompleted(id).
      onIntent(LastVisitorsIntent.OnUpdateStatus(queueItem.appointment.id, "WAITING"))
    }
  }
}
