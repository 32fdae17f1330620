/*
 * Returns the visitor repository's lookup for the id unchanged, including null when the visitor
 * cannot be found.
 */
package xyz.garrira.javid.belvirio.domain.usecase.visitor

import xyz.garrira.javid.belvirio.domain.VisitorRepository
import xyz.garrira.javid.belvirio.domain.model.visitor.Visitor

class GetVisitorByIdUseCase(
    private val repository: VisitorRepository,
) {
    suspend operator fun invoke(visitorId: Long): Visitor? = repository.getVisitorById(visitorId)
}
