package xyz.garrira.javid.belvirio.data.localDataSource.message

/** A row of the `Message` table; deleted with its appointment (ON DELETE CASCADE). */
data class MessageEntity(
    val id: Long,
    val appointmentId: Long,
    val messageType: String,
    val content: String,
    val sentAt: Long,
    val businessTitle: String,
)
