package xyz.garrira.javid.belvirio.data.localDataSource.visitor

/** A row of the `Visitor` table; [phoneNumber] is unique. */
data class VisitorEntity(
    val id: Long,
    val fullName: String,
    val phoneNumber: String,
    val createdAt: Long,
)
