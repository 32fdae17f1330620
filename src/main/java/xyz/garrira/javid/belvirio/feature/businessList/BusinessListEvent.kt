/*
 * One-off events from the business list: a move to the main, create, edit or login screen, or a
 * message to show.
 */
package xyz.garrira.javid.belvirio.feature.businessList

import xyz.garrira.javid.belvirio.domain.model.business.Business

sealed interface BusinessListEvent {
    data class NavigateToMain(val business: Business) : BusinessListEvent
    data object NavigateToCreateBusiness : BusinessListEvent
    /**
     * Carries only the id, while NavigateToMain carries the whole Business.
     */
    data class NavigateToEditBusiness(val businessId: Long) : BusinessListEvent
    data object NavigateToLogin : BusinessListEvent
    data class ShowMessage(val message: String) : BusinessListEvent
}
