package xyz.garrira.javid.belvirio.domain.usecase.visitor

import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.domain.VisitorRepository
import xyz.garrira.javid.belvirio.domain.model.visitor.Visitor

/** Creates the visitor in the business (id 0) or saves the existing one; the saved visitor or the server's refusal. */
class VisitorUpsertUseCase(
    private val repository: VisitorRepository,
) {
    suspend operator fun invoke(businessId: Long, visitor: Visitor): ApiResponse<Visitor> =
        if (visitor.id == 0L) repository.createVisitor(businessId, visitor.fullName, visitor.phoneNumber)
        else repository.updateVisitor(visitor)
}
