package xyz.garrira.javid.belvirio.domain.model.message

/**
 * A message sent to a visitor about an appointment (SMS, WhatsApp, Telegram…), as recorded.
 */
data class Message(
    val id: Long,
    val appointmentId: Long,
    val messageType: String,
    val content: String,
    val sentAt: Long,
    val businessTitle: String,
)
