package xyz.garrira.javid.belvirio.domain

import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.domain.model.message.Message

/** Messages sent to visitors: logged on the server and kept in the local store under the server's id. */
interface MessageRepository {
    suspend fun recordMessage(appointmentId: Long, type: String, content: String, businessTitle: String): ApiResponse<Message>

    /** The stored messages of the visitor's appointments, newest first. */
    suspend fun getMessagesForVisitor(visitorId: Long): List<Message>

    /** The server's log of the messages sent to the visitor about the business's appointments. */
    suspend fun fetchMessages(visitorId: Long, businessId: Long): ApiResponse<List<Message>>

    /** Deletes the record on the server and here; true when it is gone. */
    suspend fun deleteMessage(messageId: Long): Boolean
}
