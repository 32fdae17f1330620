package xyz.garrira.javid.belvirio.domain.usecase.appointment

import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.AddServiceCatalogItemRequestDto
import xyz.garrira.javid.belvirio.domain.BusinessRepository

/**
 * Adds [name] to the category's catalog; the added item as the catalog now holds it (the caller merges it into
 * the catalog it shows and selects it). Throws with the server's message when refused.
 */
class AddServiceCatalogItemUseCase(
    private val repository: BusinessRepository,
) {
    suspend operator fun invoke(category: String?, name: String): List<String> {
        val catalog = repository.addServiceCatalogItem(AddServiceCatalogItemRequestDto(category.orEmpty(), name.trim())).orThrow()
        return catalog.filter { it == name.trim() }
    }
}
