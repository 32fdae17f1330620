package xyz.garrira.javid.belvirio.feature.home

sealed interface HomeIntent {
    data object LoadData : HomeIntent
    data object ClearMessage : HomeIntent

    /** A count was tapped: the Visitors tab with that status (null = all) and today's range. */
    data class OpenVisitors(val status: String?) : HomeIntent
    data class BuySubscription(val planId: Int) : HomeIntent
}
