/*
 * Copies a visitor from the server's payload into the domain model, field by named field.
 */
package xyz.garrira.javid.belvirio.data.remoteDataSource.visitor.mapper

import xyz.garrira.javid.belvirio.data.remoteDataSource.visitor.model.VisitorDto
import xyz.garrira.javid.belvirio.domain.model.visitor.Visitor

fun VisitorDto.toDomain(): Visitor = Visitor(id = id, fullName = fullName, phoneNumber = phoneNumber, createdAt = createdAt)
