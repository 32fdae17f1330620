package xyz.garrira.javid.belvirio.domain.usecase.business

import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.domain.BusinessRepository
import xyz.garrira.javid.belvirio.domain.model.business.BusinessPage

/** Fetches a page of the owner's businesses into the local store; the page, or null when it did not come. */
class FetchBusinessesUseCase(
    private val repository: BusinessRepository,
) {
    suspend operator fun invoke(page: Int, pageSize: Int): BusinessPage? =
        (repository.fetchBusinesses(page, pageSize) as? ApiResponse.Success)?.data
}
