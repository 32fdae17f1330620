/*
 * Holds what the home dashboard shows for the selected business: today's counts and queue, the
 * subscription, usage and offered plans, a loading flag and one pending message. It also defines
 * the partial updates that HomeViewModel.reduceState copies into it, each replacing only its own
 * fields.
 */
package xyz.garrira.javid.belvirio.feature.home

import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.AppointmentUsageDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.PlanDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.SubscriptionDto
import xyz.garrira.javid.belvirio.domain.model.business.Business

/**
 * isFreePlan is (price == 0, or true when the subscription, plan or price is null) || isValid ==
 * false. A price of 0 gives true. A price of 50000 with isValid true gives false, and the same
 * price with isValid false gives true.
 */
data class HomeState(
    val isLoading: Boolean = false,
    val business: Business? = null,
    val stats: DashboardStats = DashboardStats(),
    val todayQueue: List<QueueItem> = emptyList(),
    val subscription: SubscriptionDto? = null,
    val usage: AppointmentUsageDto? = null,
    val plans: List<PlanDto> = emptyList(),
    val message: UiMessage? = null,
) {
    /** The trial or an expired subscription: the "free" badge and the buy button show. */
    val isFreePlan: Boolean get() = subscription?.plan?.price?.let { it == 0L } ?: true || subscription?.isValid == false

    sealed class PartialState {
        data class IsLoading(val isLoading: Boolean) : PartialState()
        data class BusinessChanged(val business: Business) : PartialState()
        data class TodayLoaded(val stats: DashboardStats, val queue: List<QueueItem>) : PartialState()
        data class PlanLoaded(
            val subscription: SubscriptionDto?,
            val usage: AppointmentUsageDto?,
            val plans: List<PlanDto>,
        ) : PartialState()
        data class ShowMessage(val message: UiMessage) : PartialState()
        data object ClearMessage : PartialState()
    }
}
