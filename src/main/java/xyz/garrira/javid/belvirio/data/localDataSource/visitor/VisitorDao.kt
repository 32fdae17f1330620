package xyz.garrira.javid.belvirio.data.localDataSource.visitor

interface VisitorDao {
    /** Inserts, or updates the row of the same id. */
    suspend fun upsertVisitor(visitor: VisitorEntity)

    suspend fun getVisitorById(visitorId: Long): VisitorEntity?
}
