package xyz.garrira.javid.belvirio.domain

import kotlinx.coroutines.flow.Flow
import xyz.garrira.javid.belvirio.domain.model.business.Business

interface BusinessRepository {
    suspend fun getBusinessById(id: Long): Business?

    /** Saves the business; true when it was saved. */
    suspend fun upsertBusiness(business: Business): Boolean

    /** The stored businesses, newest first, emitted again on every change. */
    fun observeBusinesses(): Flow<List<Business>>
}
