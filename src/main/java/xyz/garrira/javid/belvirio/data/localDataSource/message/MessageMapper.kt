/*
 * Copies a message field by field between its Room entity and the domain model, in both
 * directions.
 */
package xyz.garrira.javid.belvirio.data.localDataSource.message

import xyz.garrira.javid.belvirio.domain.model.message.Message

fun MessageEntity.toDomain(): Message = Message(
    id = id,
    appointmentId = appointmentId,
    messageType = messageType,
    content = content,
    sentAt = sentAt,
    businessTitle = businessTitle,
)

/**
 * A domain message with id 0 lets insertMessage assign a new id.
 */
fun Message.toEntity(): MessageEntity = MessageEntity(
    id = id,
    appointmentId = appointmentId,
    messageType = messageType,
    content = content,
    sentAt = sentAt,
    businessTitle = businessTitle,
)
