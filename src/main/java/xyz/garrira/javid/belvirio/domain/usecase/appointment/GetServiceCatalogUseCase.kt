package xyz.garrira.javid.belvirio.domain.usecase.appointment

import xyz.garrira.javid.belvirio.domain.BusinessRepository

/** The services offered for the category; empty when the server cannot be reached. */
class GetServiceCatalogUseCase(
    private val repository: BusinessRepository,
) {
    suspend operator fun invoke(category: String?): List<String> =
        runCatching { repository.getServiceCatalog(category.orEmpty()).orThrow() }.getOrDefault(emptyList())
}
