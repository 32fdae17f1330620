package xyz.garrira.javid.belvirio.data.localDataSource.business

import kotlinx.coroutines.flow.Flow

interface BusinessDao {
    suspend fun upsertBusiness(business: BusinessEntity)

    suspend fun upsertBusinesses(businesses: List<BusinessEntity>)

    /** SELECT * FROM Business ORDER BY createdAt DESC */
    suspend fun loadAllBusiness(): List<BusinessEntity>

    /** The same list, emitted again whenever `Business` is written. */
    fun loadAllBusinessFlow(): Flow<List<BusinessEntity>>

    suspend fun getBusinessById(businessId: Long): BusinessEntity?

    /** Its appointments (and their messages) go with it: ON DELETE CASCADE. */
    suspend fun deleteBusiness(businessId: Long)

    suspend fun clearAllBusinesses()
}
