package xyz.garrira.javid.belvirio.data.localDataSource.visitor

interface VisitorDao {
    /** Inserts, or updates the row of the same id. */
    suspend fun upsertVisitor(visitor: VisitorEntity)

    suspend fun getVisitorById(visitorId: Long): VisitorEntity?

    /** SELECT * FROM Visitor WHERE phoneNumber = ? (the column is unique). */
    suspend fun getVisitorByPhone(phoneNumber: String): VisitorEntity?

    /** Its appointments (and their messages) go with it: ON DELETE CASCADE. */
    suspend fun deleteVisitor(visitorId: Long)
}
