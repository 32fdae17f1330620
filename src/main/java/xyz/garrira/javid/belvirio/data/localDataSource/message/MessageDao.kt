package xyz.garrira.javid.belvirio.data.localDataSource.message

interface MessageDao {
    /** Records a sent message (id 0 = a new id) and returns its id. */
    suspend fun insertMessage(message: MessageEntity): Long

    /** The messages of all the visitor's appointments, newest first. */
    suspend fun getMessagesForVisitor(visitorId: Long): List<MessageEntity>

    suspend fun deleteMessage(messageId: Long)
}
