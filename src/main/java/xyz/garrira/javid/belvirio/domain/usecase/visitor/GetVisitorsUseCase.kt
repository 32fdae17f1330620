/*
 * Unwraps the visitor repository's paged search into a plain VisitorPage, so callers handle
 * refusals with try and catch instead of matching on ApiResponse.
 */
package xyz.garrira.javid.belvirio.domain.usecase.visitor

import xyz.garrira.javid.belvirio.core.network.ApiException
import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.domain.VisitorRepository
import xyz.garrira.javid.belvirio.domain.model.visitor.VisitorPage

/** A page of the business's visitors matching [query]; throws with the server's message when refused. */
class GetVisitorsUseCase(
    private val repository: VisitorRepository,
) {
    /**
     * The query goes through as it is, null included; an Error with no code is thrown with code 0.
     */
    suspend operator fun invoke(businessId: Long, page: Int, pageSize: Int, query: String?): VisitorPage =
        when (val response = repository.getVisitors(businessId, page, pageSize, query)) {
            is ApiResponse.Success -> response.data
            is ApiResponse.Error -> throw ApiException(response.message, response.code ?: 0)
        }
}
