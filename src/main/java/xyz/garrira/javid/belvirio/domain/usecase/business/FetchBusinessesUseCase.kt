package xyz.garrira.javid.belvirio.domain.usecase.business

import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.domain.BusinessRepository

/** Fetches a page of the owner's businesses into the local store; true when the page came. */
class FetchBusinessesUseCase(
    private val repository: BusinessRepository,
) {
    suspend operator fun invoke(page: Int, pageSize: Int): Boolean =
        repository.fetchBusinesses(page, pageSize) is ApiResponse.Success
}
