/*
 * Turns one entry of an appointment list into a lazy-list row: it builds a QueueItem from the
 * appointment, visitor and business, then renders it in a QueueItemCard inside an animated Box.
 * Every card action is wired to onIntent, and each action except sending a message also gets the
 * same queueItem.
 */
package xyz.garrira.javid.belvirio.feature.lastVisitors

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import xyz.garrira.javid.belvirio.core.ui.components.QueueItemCard
import xyz.garrira.javid.belvirio.domain.model.appointment.AppointmentWithDetails
import xyz.garrira.javid.belvirio.feature.home.QueueItem

// The queue tab's item: the appointment as a queue item (expected end = start + its duration, else the business's
// default) in a QueueItemCard whose actions go to the view model.
class QueueListItemContent(
    private val items: List<AppointmentWithDetails>,
    private val onIntent: (LastVisitorsIntent) -> Unit,
) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        // index must lie within items, or the lookup throws.
        val item = items[index]
        val duration = item.appointment.serviceDuration ?: item.business.defaultServiceDuration
        // The minute count becomes milliseconds, so 30 minutes gives 1,800,000 ms to add to the
        // appointment date.
        val durationMillis = duration * 60 * 1000L
        val queueItem = QueueItem(
            appointment = item.appointment, // Pass single appointment
            visitorName = item.visitor.fullName,
            phone = item.visitor.phoneNumber,
            checkInTime = item.appointment.appointmentDate,
            estimatedCompletion = item.appointment.appointmentDate + durationMillis
        )
        
        // animateItem needs the LazyItemScope receiver, which is why Item is declared as an
        // extension on it.
        Box(contentAlignment = Alignment.TopStart, modifier = Modifier.animateItem()) {
            QueueItemCard(
                queueItem,
                onRemove = QueueListDeleteAppointment(onIntent, queueItem),
                onComplete = QueueListComplete(queueItem, onIntent),
                onNoShow = QueueListNoShow(queueItem, onIntent),
                onSendMessage = QueueListSendMessage(onIntent),
                onItemClick = QueueListEditAppointment(onIntent, queueItem),
            )
        }
    }
}
