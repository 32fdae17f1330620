/*
 * Archives a visitor through the visitor repository and turns an Error response into an
 * ApiException; on success it returns nothing.
 */
package xyz.garrira.javid.belvirio.domain.usecase.visitor

import xyz.garrira.javid.belvirio.core.network.ApiException
import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.domain.VisitorRepository

/** Archives the visitor; throws with the server's message when refused. */
class DeleteVisitorUseCase(
    private val repository: VisitorRepository,
) {
    suspend operator fun invoke(visitorId: Long) {
        val response = repository.archiveVisitor(visitorId)
        // A missing code becomes 0 in the exception.
        if (response is ApiResponse.Error) throw ApiException(response.message, response.code ?: 0)
    }
}
