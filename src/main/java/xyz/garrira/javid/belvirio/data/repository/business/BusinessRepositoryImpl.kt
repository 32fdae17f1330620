package xyz.garrira.javid.belvirio.data.repository.business

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import xyz.garrira.javid.belvirio.data.localDataSource.business.BusinessDao
import xyz.garrira.javid.belvirio.data.localDataSource.business.toDomain
import xyz.garrira.javid.belvirio.data.localDataSource.business.toEntity
import xyz.garrira.javid.belvirio.domain.BusinessRepository
import xyz.garrira.javid.belvirio.domain.model.business.Business

class BusinessRepositoryImpl(
    private val businessDao: BusinessDao,
) : BusinessRepository {

    override suspend fun getBusinessById(id: Long): Business? = businessDao.getBusinessById(id)?.toDomain()

    // Local only for now; the server side of businesses comes with the business screens.
    override suspend fun upsertBusiness(business: Business): Boolean {
        businessDao.upsertBusiness(business.toEntity())
        return true
    }

    override fun observeBusinesses(): Flow<List<Business>> =
        businessDao.loadAllBusinessFlow().map { list -> list.map { it.toDomain() } }
}
