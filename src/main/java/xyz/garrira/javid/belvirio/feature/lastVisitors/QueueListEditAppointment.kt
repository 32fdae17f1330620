/*
 * Click handler that asks for the queue item's appointment to be edited by sending
 * OnEditAppointment with its id.
 */
package xyz.garrira.javid.belvirio.feature.lastVisitors

import xyz.garrira.javid.belvirio.feature.home.QueueItem

internal class QueueListEditAppointment(
    private val onIntent: (LastVisitorsIntent) -> Unit,
    private val queueItem: QueueItem,
) : Function0<Unit> {
  override fun invoke() {
    onIntent(LastVisitorsIntent.OnEditAppointment(queueItem.appointment.id))
  }
}
