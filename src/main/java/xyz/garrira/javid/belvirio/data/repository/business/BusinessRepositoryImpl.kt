/*
 * Keeps a local business table in step with the REST API and passes the server's stats, catalog,
 * log, summary and promo endpoints straight through. Each network call goes through apiCall. A
 * Success holding a business is mapped to the domain model and upserted locally through stored(),
 * while an Error comes back unchanged. Reads of a single business and the observed list use only
 * the DAO, so they show whatever the last successful network call wrote. fetchBusinesses also
 * prunes local rows when the server reports one complete page. The reporting and promo methods
 * return DTOs as received and never touch the database.
 */
package xyz.garrira.javid.belvirio.data.repository.business

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.core.network.apiCall
import xyz.garrira.javid.belvirio.data.localDataSource.business.BusinessDao
import xyz.garrira.javid.belvirio.data.localDataSource.business.toDomain
import xyz.garrira.javid.belvirio.data.localDataSource.business.toEntity
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.mapper.toDomain
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.mapper.toRequest
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.AddServiceCatalogItemRequestDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.BusinessCategoriesDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.BusinessDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.BusinessPageDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.DashboardStatsDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.PromoCampaignDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.PromoPreviewDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.PromoSendRequestDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.PromoSmsOverviewDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.PushLogPageDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.PushSummaryDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.SmsLogPageDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.SmsSummaryDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.MessageResponseDto
import xyz.garrira.javid.belvirio.domain.BusinessRepository
import xyz.garrira.javid.belvirio.domain.model.business.Business
import xyz.garrira.javid.belvirio.domain.model.business.BusinessPage
import xyz.garrira.javid.belvirio.domain.model.business.CategoryGroup

class BusinessRepositoryImpl(
    private val businessDao: BusinessDao,
) : BusinessRepository {

    /**
     * Reads only the local table: a business that was never fetched gives null, and this method
     * never falls back to the network.
     */
    override suspend fun getBusinessById(id: Long): Business? = businessDao.getBusinessById(id)?.toDomain()

    // Local only: the server copy is saved with updateBusiness.
    override suspend fun upsertBusiness(business: Business): Boolean {
        // The result is always true, so a caller cannot learn about a failure from it; any
        // exception from the DAO propagates to the caller.
        businessDao.upsertBusiness(business.toEntity())
        return true
    }

    /**
     * Every emission of the DAO flow is mapped again as a whole, so collectors always receive a
     * fresh list of domain objects.
     */
    override fun observeBusinesses(): Flow<List<Business>> =
        businessDao.loadAllBusinessFlow().map { list -> list.map { it.toDomain() } }

    override suspend fun fetchBusinesses(page: Int, pageSize: Int): ApiResponse<BusinessPage> {
        val response = apiCall<BusinessPageDto> {
            get("api/businesses") {
                parameter("page", page)
                parameter("page_size", pageSize)
            }
        }
        // The when expressions below cover only Success and Error, so anything that is not Success
        // is an Error and this cast cannot fail.
        if (response !is ApiResponse.Success) return response as ApiResponse.Error
        val businesses = response.data.results.map { it.toDomain() }
        // The page is upserted before pruning, so rows in this response survive the deletion step
        // below.
        businessDao.upsertBusinesses(businesses.map { it.toEntity() })
        // The whole list fits in the first page: businesses deleted elsewhere leave the local table too.
        if (page == 1 && response.data.next == null) {
            val ids = businesses.map { it.id }.toSet()
            // The table is read after the upsert above, and each stale row is removed with a
            // separate DAO call.
            businessDao.loadAllBusiness().filter { it.id !in ids }.forEach { businessDao.deleteBusiness(it.id) }
        }
        // hasMore is true exactly when the server returned a next link.
        return ApiResponse.Success(BusinessPage(businesses, response.data.next != null))
    }

    /**
     * A successful refresh overwrites the local row with the server's copy; on error the local row
     * is left as it was.
     */
    override suspend fun refreshBusiness(id: Long): ApiResponse<Business> =
        apiCall<BusinessDto> { get("api/businesses/$id") }.stored()

    override suspend fun createBusiness(business: Business): ApiResponse<Business> =
        apiCall<BusinessDto> { post("api/businesses") { setBody(business.toRequest()) } }.stored()

    /**
     * The id travels only in the path. The local row is replaced by the server's response, not by
     * the object passed in, so fields the server changes win.
     */
    override suspend fun updateBusiness(business: Business): ApiResponse<Business> =
        apiCall<BusinessDto> { put("api/businesses/${business.id}") { setBody(business.toRequest()) } }.stored()

    override suspend fun deleteBusiness(id: Long): ApiResponse<Unit> =
        when (val response = apiCall<MessageResponseDto> { delete("api/businesses/$id") }) {
            is ApiResponse.Success -> {
                // The local row is removed only after the server confirms, so a failed delete
                // leaves it visible in observeBusinesses.
                businessDao.deleteBusiness(id)
                ApiResponse.Success(Unit)
            }
            is ApiResponse.Error -> response
        }

    /**
     * Categories are mapped to domain groups but never cached, so every call goes to the server.
     */
    override suspend fun getCategories(): ApiResponse<List<CategoryGroup>> =
        when (val response = apiCall<BusinessCategoriesDto> { get("api/business-categories") }) {
            is ApiResponse.Success -> ApiResponse.Success(response.data.toDomain())
            is ApiResponse.Error -> response
        }

    /**
     * The response type comes from the declared return type; the two bounds are sent as the raw
     * Long values they arrive as.
     */
    override suspend fun getDashboardStats(businessId: Long, dateFrom: Long, dateTo: Long): ApiResponse<DashboardStatsDto> =
        apiCall {
            get("api/businesses/$businessId/stats") {
                parameter("date_from", dateFrom)
                parameter("date_to", dateTo)
            }
        }

    override suspend fun getServiceCatalog(category: String): ApiResponse<List<String>> =
        apiCall { get("api/service-catalog") { parameter("category", category) } }

    override suspend fun addServiceCatalogItem(request: AddServiceCatalogItemRequestDto): ApiResponse<List<String>> =
        apiCall { post("api/service-catalog") { setBody(request) } }

    override suspend fun getSmsLogs(
        businessId: Long,
        page: Int,
        status: String,
        dateFrom: Long?,
        dateTo: Long?,
        search: String,
    ): ApiResponse<SmsLogPageDto> = apiCall { get("api/businesses/$businessId/sms-logs") { logFilter(page, status, dateFrom, dateTo, search) } }

    override suspend fun getSmsSummary(businessId: Long, dateFrom: Long?, dateTo: Long?): ApiResponse<SmsSummaryDto> =
        apiCall { get("api/businesses/$businessId/sms-summary") { logFilter(null, "", dateFrom, dateTo, "") } }

    override suspend fun getPushLogs(
        businessId: Long,
        page: Int,
        status: String,
        dateFrom: Long?,
        dateTo: Long?,
        search: String,
    ): ApiResponse<PushLogPageDto> = apiCall { get("api/businesses/$businessId/push-logs") { logFilter(page, status, dateFrom, dateTo, search) } }

    override suspend fun getPushSummary(businessId: Long, dateFrom: Long?, dateTo: Long?): ApiResponse<PushSummaryDto> =
        apiCall { get("api/businesses/$businessId/push-summary") { logFilter(null, "", dateFrom, dateTo, "") } }

    override suspend fun getPromoOverview(businessId: Long): ApiResponse<PromoSmsOverviewDto> =
        apiCall { get("api/businesses/$businessId/promo") }

    override suspend fun previewPromo(businessId: Long, audience: String, message: String): ApiResponse<PromoPreviewDto> =
        apiCall { post("api/businesses/$businessId/promo/preview") { setBody(PromoSendRequestDto(audience, message)) } }

    override suspend fun sendPromo(businessId: Long, audience: String, message: String): ApiResponse<PromoCampaignDto> =
        apiCall { post("api/businesses/$businessId/promo/campaigns") { setBody(PromoSendRequestDto(audience, message)) } }

    override suspend fun getPromoCampaign(businessId: Long, campaignId: Long): ApiResponse<PromoCampaignDto> =
        apiCall { get("api/businesses/$businessId/promo/campaigns/$campaignId") }

    /**
     * Ktor's parameter skips null values, so the nulls produced here leave those keys out of the
     * query. Example: page 2, status "", dates null and search "  " send only page=2. The summary
     * calls pass a null page, so no page key is sent for them.
     */
    private fun HttpRequestBuilder.logFilter(page: Int?, status: String, dateFrom: Long?, dateTo: Long?, search: String) {
        parameter("page", page)
        // Only an empty status is dropped; a status of spaces is still sent, whereas search below
        // is dropped when it is only whitespace.
        parameter("status", status.ifEmpty { null })
        parameter("date_from", dateFrom)
        parameter("date_to", dateTo)
        parameter("search", search.ifBlank { null })
    }

    /**
     * Shared by refresh, create and update: on Success the server's business is upserted and
     * returned as a domain object, and on Error nothing is written.
     */
    private suspend fun ApiResponse<BusinessDto>.stored(): ApiResponse<Business> = when (this) {
        is ApiResponse.Success -> {
            val business = data.toDomain()
            businessDao.upsertBusiness(business.toEntity())
            ApiResponse.Success(business)
        }
        is ApiResponse.Error -> this
    }
}
