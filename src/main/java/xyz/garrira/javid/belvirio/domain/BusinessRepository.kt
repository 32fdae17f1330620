package xyz.garrira.javid.belvirio.domain

import kotlinx.coroutines.flow.Flow
import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.AddServiceCatalogItemRequestDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.DashboardStatsDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.PromoCampaignDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.PromoPreviewDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.PromoSmsOverviewDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.PushLogPageDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.PushSummaryDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.SmsLogPageDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.SmsSummaryDto
import xyz.garrira.javid.belvirio.domain.model.business.Business
import xyz.garrira.javid.belvirio.domain.model.business.BusinessPage
import xyz.garrira.javid.belvirio.domain.model.business.CategoryGroup

interface BusinessRepository {
    suspend fun getBusinessById(id: Long): Business?

    /** Saves the business; true when it was saved. */
    suspend fun upsertBusiness(business: Business): Boolean

    /** The stored businesses, newest first, emitted again on every change. */
    fun observeBusinesses(): Flow<List<Business>>

    /** Fetches a page of the owner's businesses from the server and stores it; the stored list follows the server's. */
    suspend fun fetchBusinesses(page: Int, pageSize: Int): ApiResponse<BusinessPage>

    /** The business from the server, stored. */
    suspend fun refreshBusiness(id: Long): ApiResponse<Business>

    /** Sends a new business (with [Business.logoBytes] as its logo) for review; the answer is stored. */
    suspend fun createBusiness(business: Business): ApiResponse<Business>

    /** Saves the business on the server (a new logo when [Business.logoBytes] is set); the answer is stored. */
    suspend fun updateBusiness(business: Business): ApiResponse<Business>

    /** Deletes the business on the server and here. */
    suspend fun deleteBusiness(id: Long): ApiResponse<Unit>

    suspend fun getCategories(): ApiResponse<List<CategoryGroup>>

    /** Counts of the business's appointments dated in [dateFrom, dateTo]. */
    suspend fun getDashboardStats(businessId: Long, dateFrom: Long, dateTo: Long): ApiResponse<DashboardStatsDto>

    /** A page of the business's SMS log, newest first; [status] "" is every status, null dates leave the range open. */
    suspend fun getSmsLogs(
        businessId: Long,
        page: Int,
        status: String,
        dateFrom: Long?,
        dateTo: Long?,
        search: String,
    ): ApiResponse<SmsLogPageDto>

    suspend fun getSmsSummary(businessId: Long, dateFrom: Long?, dateTo: Long?): ApiResponse<SmsSummaryDto>

    suspend fun getPushLogs(
        businessId: Long,
        page: Int,
        status: String,
        dateFrom: Long?,
        dateTo: Long?,
        search: String,
    ): ApiResponse<PushLogPageDto>

    suspend fun getPushSummary(businessId: Long, dateFrom: Long?, dateTo: Long?): ApiResponse<PushSummaryDto>

    suspend fun getPromoOverview(businessId: Long): ApiResponse<PromoSmsOverviewDto>

    suspend fun previewPromo(businessId: Long, audience: String, message: String): ApiResponse<PromoPreviewDto>

    suspend fun sendPromo(businessId: Long, audience: String, message: String): ApiResponse<PromoCampaignDto>

    suspend fun getPromoCampaign(businessId: Long, campaignId: Long): ApiResponse<PromoCampaignDto>

    /** The service names offered for the category (the owner's additions included). */
    suspend fun getServiceCatalog(category: String): ApiResponse<List<String>>

    /** Adds a service name to the category's catalog; the catalog after it. */
    suspend fun addServiceCatalogItem(request: AddServiceCatalogItemRequestDto): ApiResponse<List<String>>
}
