package xyz.garrira.javid.belvirio.feature.lastVisitors

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import xyz.garrira.javid.belvirio.core.ui.components.QueueItemCard
import xyz.garrira.javid.belvirio.domain.model.appointment.AppointmentWithDetails
import xyz.garrira.javid.belvirio.feature.home.QueueItem

class QueueListItemContent(
    private val items: List<AppointmentWithDetails>,
    private val onIntent: (VisitorsIntent) -> Unit,
    private val onGenerateMessage: (String, VisitorEntity, AppointmentEntity, AppointmentWithDetails, String, (String) -> Unit, Boolean) -> Unit
) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        val item = items[index]
        val defaultDuration = item.appointment.serviceDuration ?: item.business.defaultServiceDuration
        val defaultDurationMillis = defaultDuration * 60 * 1000L
        val queueItem = QueueItem(
            appointment = item.appointment, // Pass single appointment
            visitorName = item.visitor.fullName,
            phone = item.visitor.phoneNumber,
            checkInTime = item.appointment.appointmentDate,
            estimatedCompletion = item.appointment.appointmentDate + defaultDurationMillis
        )
        
        Box(contentAlignment = Alignment.TopStart, modifier = Modifier.animateItem()) {
            QueueItemCard(
                queueItem,
                onComplete = {
                    onIntent(VisitorsIntent.AppointmentCompleted(queueItem.appointment.id))
                },
                onCancel = {
                    val id = queueItem.appointment.id
                    onIntent(VisitorsIntent.CancelAppointment(id))
                },
                onUndoCancel = {
                    val id = queueItem.appointment.id
                    onIntent(VisitorsIntent.UndoCancelAppointment(id))
                },
                onSendNotification = { type, id, _, _ ->
                    onIntent(
                        VisitorsIntent.SendNotification(
                            id,
                            type
                        )
                    )
                },
                onStartSession = {
                    onIntent(VisitorsIntent.StartSession(queueItem.appointment.id))
                },
                onGenerateMessage = onGenerateMessage
            )
        }
    }
}
