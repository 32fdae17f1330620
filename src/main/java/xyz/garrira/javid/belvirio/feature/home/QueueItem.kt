package xyz.garrira.javid.belvirio.feature.home

import xyz.garrira.javid.belvirio.domain.model.appointment.Appointment

/** An appointment in today's queue, with its visitor and its expected start and end. */
data class QueueItem(
    val appointment: Appointment,
    val visitorName: String,
    val phone: String,
    val checkInTime: Long,
    val estimatedCompletion: Long,
)
