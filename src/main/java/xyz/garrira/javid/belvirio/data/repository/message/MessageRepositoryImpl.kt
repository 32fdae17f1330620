/*
 * Records messages on the API and mirrors them in the local message table. recordMessage writes
 * the server's copy locally only after the server accepts it. getMessagesForVisitor reads only the
 * local table, while fetchMessages reads only the server and stores nothing, so the two can
 * differ. deleteMessage deletes on the server first and then locally.
 */
package xyz.garrira.javid.belvirio.data.repository.message

import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.core.network.apiCall
import xyz.garrira.javid.belvirio.data.localDataSource.message.MessageDao
import xyz.garrira.javid.belvirio.data.localDataSource.message.toDomain
import xyz.garrira.javid.belvirio.data.localDataSource.message.toEntity
import xyz.garrira.javid.belvirio.data.remoteDataSource.message.mapper.toDomain
import xyz.garrira.javid.belvirio.data.remoteDataSource.message.model.MessageDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.message.model.MessageRequestDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.MessageResponseDto
import xyz.garrira.javid.belvirio.domain.MessageRepository
import xyz.garrira.javid.belvirio.domain.model.message.Message

class MessageRepositoryImpl(
    private val messageDao: MessageDao,
) : MessageRepository {

    override suspend fun recordMessage(appointmentId: Long, type: String, content: String, businessTitle: String): ApiResponse<Message> {
        val request = MessageRequestDto(appointmentId, type, content, businessTitle)
        return when (val response = apiCall<MessageDto> { post("api/messages") { setBody(request) } }) {
            is ApiResponse.Success -> {
                val message = response.data.toDomain()
                // The stored entity is built from the server's response, so the local row carries
                // the server-assigned values rather than the request fields.
                messageDao.insertMessage(message.toEntity())
                ApiResponse.Success(message)
            }
            is ApiResponse.Error -> response
        }
    }

    override suspend fun getMessagesForVisitor(visitorId: Long): List<Message> =
        messageDao.getMessagesForVisitor(visitorId).map { it.toDomain() }

    override suspend fun fetchMessages(visitorId: Long, businessId: Long): ApiResponse<List<Message>> =
        when (val response = apiCall<List<MessageDto>> {
            get("api/messages") {
                parameter("visitor_id", visitorId)
                parameter("business_id", businessId)
            }
        }) {
            is ApiResponse.Success -> ApiResponse.Success(response.data.map { it.toDomain() })
            is ApiResponse.Error -> response
        }

    override suspend fun deleteMessage(messageId: Long): Boolean {
        val response = apiCall<MessageResponseDto> { delete("api/messages/$messageId") }
        // A 404 counts as already gone, so the local row is still removed and true is returned.
        // Any other error returns false and keeps the local row. Example: code 500 gives false and
        // no local change; code 404 deletes locally and gives true.
        if (response is ApiResponse.Error && response.code != 404) return false
        messageDao.deleteMessage(messageId)
        return true
    }
}
