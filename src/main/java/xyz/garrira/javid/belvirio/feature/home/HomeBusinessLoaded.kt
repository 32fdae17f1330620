/*
 * Lets the home view model answer a loaded business by dispatching LoadData through its own
 * sendIntent.
 */
package xyz.garrira.javid.belvirio.feature.home

import xyz.garrira.javid.belvirio.domain.model.business.Business

/**
 * Business changed - trigger data loading
 */
internal suspend fun HomeViewModel.onBusinessLoaded(business: Business) {
    sendIntent(HomeIntent.LoadData)
}
