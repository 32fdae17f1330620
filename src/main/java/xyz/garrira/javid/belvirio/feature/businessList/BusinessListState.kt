package xyz.garrira.javid.belvirio.feature.businessList

import xyz.garrira.javid.belvirio.domain.model.business.Business

/**
 * Defaults describe an idle, empty list on page 1, with a next page assumed until told otherwise.
 */
data class BusinessListState(
    val isLoading: Boolean = false,
    val isPaginating: Boolean = false,
    val currentPage: Int = 1,
    /** False once the server says there is no next page, or a page failed; a refresh asks again. */
    val hasNextPage: Boolean = true,
    val businesses: List<Business> = emptyList(),
    val message: String? = null
) {
    /**
     * Each subtype carries the new value of a single field.
     */
    sealed class PartialState {
        data class IsLoading(val isLoading: Boolean) : PartialState()
        data class IsPaginating(val isPaginating: Boolean) : PartialState()
        data class PageIncremented(val newPage: Int) : PartialState()
        data class HasNextPage(val hasNext: Boolean) : PartialState()
        data class LoadBusinesses(val businesses: List<Business>) : PartialState()
        data class ShowMessage(val message: String) : PartialState()
    }
}
