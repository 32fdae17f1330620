package xyz.garrira.javid.belvirio.feature.businessList

import xyz.garrira.javid.belvirio.domain.model.business.Business

data class BusinessListState(
    val isLoading: Boolean = false,
    val isPaginating: Boolean = false,
    val currentPage: Int = 1,
    val businesses: List<Business> = emptyList(),
    val message: String? = null
) {
    sealed class PartialState {
        data class IsLoading(val isLoading: Boolean) : PartialState()
        data class IsPaginating(val isPaginating: Boolean) : PartialState()
        data class PageIncremented(val newPage: Int) : PartialState()
        data class LoadBusinesses(val businesses: List<Business>) : PartialState()
        data class ShowMessage(val message: String) : PartialState()
    }
}
