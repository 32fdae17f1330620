/*
 * Builds a domain Message from the server's log entry, passing all six fields by position.
 */
package xyz.garrira.javid.belvirio.data.remoteDataSource.message.mapper

import xyz.garrira.javid.belvirio.data.remoteDataSource.message.model.MessageDto
import xyz.garrira.javid.belvirio.domain.model.message.Message

fun MessageDto.toDomain(): Message = Message(id, appointment, messageType, content, sentAt, businessTitle)
