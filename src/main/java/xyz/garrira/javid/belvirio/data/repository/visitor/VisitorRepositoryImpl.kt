/*
 * Syncs visitors between the API and the local visitor table. Every visitor that arrives from the
 * server goes through storeVisitor, which frees the phone number in the local table before
 * upserting. Listing is server-first, lookup by id is local-first with a network fallback, create
 * and update store the server's reply, and archive removes the local row only after the server
 * succeeds. Errors are returned unchanged, except in getVisitorById, which turns them into null.
 */
package xyz.garrira.javid.belvirio.data.repository.visitor

import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.core.network.apiCall
import xyz.garrira.javid.belvirio.data.localDataSource.visitor.VisitorDao
import xyz.garrira.javid.belvirio.data.localDataSource.visitor.toDomain
import xyz.garrira.javid.belvirio.data.localDataSource.visitor.toEntity
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.MessageResponseDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.visitor.mapper.toDomain
import xyz.garrira.javid.belvirio.data.remoteDataSource.visitor.model.VisitorDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.visitor.model.VisitorPageDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.visitor.model.VisitorRequestDto
import xyz.garrira.javid.belvirio.domain.VisitorRepository
import xyz.garrira.javid.belvirio.domain.model.visitor.Visitor
import xyz.garrira.javid.belvirio.domain.model.visitor.VisitorPage

class VisitorRepositoryImpl(
    private val visitorDao: VisitorDao,
) : VisitorRepository {

    override suspend fun getVisitors(businessId: Long, page: Int, pageSize: Int, query: String?): ApiResponse<VisitorPage> {
        val response = apiCall<VisitorPageDto> {
            get("api/visitors") {
                parameter("business_id", businessId)
                // A null or blank query becomes null, which Ktor leaves out of the query string,
                // so the list is unfiltered.
                parameter("search", query?.takeIf { it.isNotBlank() })
                parameter("page", page)
                parameter("page_size", pageSize)
            }
        }
        if (response !is ApiResponse.Success) return response as ApiResponse.Error
        val visitors = response.data.results.map { it.toDomain() }
        // Visitors are stored one at a time, so the phone check runs per visitor. If two visitors
        // on the same page share a phone, the later one evicts the earlier.
        visitors.forEach { visitorDao.storeVisitor(it) }
        return ApiResponse.Success(VisitorPage(visitors, hasMore = response.data.next != null))
    }

    override suspend fun getVisitorById(visitorId: Long): Visitor? {
        // A local hit returns at once and never refreshes from the server, so a stored row may be
        // stale.
        visitorDao.getVisitorById(visitorId)?.let { return it.toDomain() }
        val response = apiCall<VisitorDto> { get("api/visitors/$visitorId") }
        // An error and a missing visitor both give null, and only a successful fetch is stored.
        return (response as? ApiResponse.Success)?.data?.toDomain()?.also { visitorDao.storeVisitor(it) }
    }

    override suspend fun createVisitor(businessId: Long, fullName: String, phoneNumber: String): ApiResponse<Visitor> =
        apiCall<VisitorDto> { post("api/visitors") { setBody(VisitorRequestDto(businessId, fullName, phoneNumber)) } }.stored()

    override suspend fun updateVisitor(visitor: Visitor): ApiResponse<Visitor> =
        apiCall<VisitorDto> {
            // The business id is not passed here, so the request DTO's default for it is used and
            // only name and phone are set.
            put("api/visitors/${visitor.id}") { setBody(VisitorRequestDto(fullName = visitor.fullName, phoneNumber = visitor.phoneNumber)) }
        }.stored()

    override suspend fun archiveVisitor(visitorId: Long): ApiResponse<Unit> =
        when (val response = apiCall<MessageResponseDto> { delete("api/visitors/$visitorId") }) {
            is ApiResponse.Success -> {
                // The local row is deleted only on a server Success; on Error it stays.
                visitorDao.deleteVisitor(visitorId)
                ApiResponse.Success(Unit)
            }
            is ApiResponse.Error -> response
        }

    /**
     * Shared by create and update: stores the server's visitor through storeVisitor and returns
     * it, or passes the Error through without writing.
     */
    private suspend fun ApiResponse<VisitorDto>.stored(): ApiResponse<Visitor> = when (this) {
        is ApiResponse.Success -> ApiResponse.Success(data.toDomain().also { visitorDao.storeVisitor(it) })
        is ApiResponse.Error -> this
    }
}

/**
 * Stores a visitor from the server. The local phone column is unique across businesses: a stored visitor of
 * another business with the same phone gives way (it comes back with that business's next sync).
 */
internal suspend fun VisitorDao.storeVisitor(visitor: Visitor) {
    // Example: a local visitor with id 7 has phone P, and incoming visitor 9 also has P, so row 7
    // is deleted and 9 is upserted. If the incoming id is also 7, nothing is deleted and the
    // upsert replaces the row.
    getVisitorByPhone(visitor.phoneNumber)?.takeIf { it.id != visitor.id }?.let { deleteVisitor(it.id) }
    upsertVisitor(visitor.toEntity())
}
