/*
 * Lists every action the business list screen sends to its view model: observing the stored list,
 * refreshing and paging from the server, navigation clicks, deleting a business by id, and logging
 * out.
 */
package xyz.garrira.javid.belvirio.feature.businessList

import xyz.garrira.javid.belvirio.domain.model.business.Business

sealed interface BusinessListIntent {
    /** Follows the locally stored list (sent once by the view model itself). */
    data object ObserveBusinesses : BusinessListIntent
    data object Refresh : BusinessListIntent
    data object LoadNextPage : BusinessListIntent
    data class OnBusinessClick(val business: Business) : BusinessListIntent
    data class OnEditBusinessClick(val businessId: Long) : BusinessListIntent
    data object OnCreateBusinessClick : BusinessListIntent
    data class DeleteBusiness(val businessId: Long) : BusinessListIntent
    data object Logout : BusinessListIntent
}
