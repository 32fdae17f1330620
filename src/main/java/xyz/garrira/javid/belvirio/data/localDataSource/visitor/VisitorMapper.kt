/*
 * Copies a visitor field by field between its Room entity and the domain model, in both
 * directions.
 */
package xyz.garrira.javid.belvirio.data.localDataSource.visitor

import xyz.garrira.javid.belvirio.domain.model.visitor.Visitor

fun VisitorEntity.toDomain(): Visitor = Visitor(
    id = id,
    fullName = fullName,
    phoneNumber = phoneNumber,
    createdAt = createdAt,
)

fun Visitor.toEntity(): VisitorEntity = VisitorEntity(
    id = id,
    fullName = fullName,
    phoneNumber = phoneNumber,
    createdAt = createdAt,
)
