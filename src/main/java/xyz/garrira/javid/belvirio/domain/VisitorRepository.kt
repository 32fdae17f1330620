package xyz.garrira.javid.belvirio.domain

import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.domain.model.visitor.Visitor
import xyz.garrira.javid.belvirio.domain.model.visitor.VisitorPage

/** A business's visitors: on the server (unique phone per business), kept in the local store as they come. */
interface VisitorRepository {
    /** A page of the business's visitors, newest first, whose name or phone contains [query]; stored. */
    suspend fun getVisitors(businessId: Long, page: Int, pageSize: Int, query: String?): ApiResponse<VisitorPage>

    /** The stored visitor, else the server's (then stored); null when neither has it. */
    suspend fun getVisitorById(visitorId: Long): Visitor?

    suspend fun createVisitor(businessId: Long, fullName: String, phoneNumber: String): ApiResponse<Visitor>

    suspend fun updateVisitor(visitor: Visitor): ApiResponse<Visitor>

    /** Archives the visitor on the server and removes it here (with its appointments and messages). */
    suspend fun archiveVisitor(visitorId: Long): ApiResponse<Unit>
}
