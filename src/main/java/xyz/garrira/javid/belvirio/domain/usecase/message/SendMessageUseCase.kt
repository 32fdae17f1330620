package xyz.garrira.javid.belvirio.domain.usecase.message

import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.domain.MessageRepository

/** Records a message sent to a visitor (SMS, WHATSAPP, TELEGRAM) about an appointment; true when recorded. */
class SendMessageUseCase(
    private val repository: MessageRepository,
) {
    suspend operator fun invoke(appointmentId: Long, type: String, content: String, businessTitle: String): Boolean =
        repository.recordMessage(appointmentId, type, content, businessTitle) is ApiResponse.Success
}
