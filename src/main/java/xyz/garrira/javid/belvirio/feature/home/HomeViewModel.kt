/*
 * Loads and refreshes the home dashboard for the business that BusinessStateHolder holds as
 * selected. loadData is the one loading path: it emits the business, then today's counts, then the
 * queue built from the local store, then the subscription, usage and plans, all between IsLoading
 * true and false. handleIntent turns each intent into a flow of partial states or one-off events,
 * and reduceState copies them into HomeState.
 */
package xyz.garrira.javid.belvirio.feature.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.core.state.BusinessStateHolder
import xyz.garrira.javid.belvirio.core.ui.BaseViewModel
import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.core.utils.DateTimeUtils
import xyz.garrira.javid.belvirio.domain.AppointmentRepository
import xyz.garrira.javid.belvirio.domain.BusinessRepository
import xyz.garrira.javid.belvirio.domain.UserRepository
import xyz.garrira.javid.belvirio.domain.usecase.user.PurchaseOutcome
import xyz.garrira.javid.belvirio.domain.usecase.user.PurchaseUseCase
import xyz.garrira.javid.belvirio.domain.usecase.user.SyncSubscriptionUseCase

/**
 * The home dashboard of the selected business: today's counts (computed by the server from the day's
 * appointments), today's queue from the stored appointments, the plan and the month's usage.
 */
class HomeViewModel(
    private val businessRepository: BusinessRepository,
    private val appointmentRepository: AppointmentRepository,
    private val userRepository: UserRepository,
    private val syncSubscriptionUseCase: SyncSubscriptionUseCase,
    private val purchaseUseCase: PurchaseUseCase,
) : BaseViewModel<HomeState, HomeState.PartialState, HomeEvent, HomeIntent>(
    initialState = HomeState()
) {

    init {
        viewModelScope.launch {
            // filterNotNull skips a cleared selection. If another business is selected before the
            // handling of the previous one finishes, collectLatest cancels that handling.
            BusinessStateHolder.selectedBusiness.filterNotNull().collectLatest { onBusinessLoaded(it) }
        }
    }

    override fun handleIntent(intent: HomeIntent): Flow<HomeState.PartialState> = when (intent) {
        HomeIntent.LoadData -> loadData()
        HomeIntent.ClearMessage -> flow { emitClearMessage() }
        is HomeIntent.OpenVisitors -> flow {
            val from = DateTimeUtils.startOfTodayMillis()
            // The range covers all of today inclusive, ending at from + 86,399,999 ms. Tab 0 is
            // the appointment list in LastVisitorsState's numbering. This branch emits no partial
            // state, only the event.
            sendEvent(HomeEvent.NavigateToVisitors(VisitorsNavArgs(intent.status, VISITORS_LIST_TAB, from, from + DAY - 1)))
        }
        is HomeIntent.BuySubscription -> flow {
            // Redirect opens outcome.url and Failed shows the error. Completed shows the success
            // text and reruns the whole load, so the subscription, usage and plans reflect the
            // purchase. Cancelled emits nothing.
            when (val outcome = purchaseUseCase.plan(intent.planId)) {
                is PurchaseOutcome.Redirect -> sendEvent(HomeEvent.OpenUrl(outcome.url))
                is PurchaseOutcome.Completed -> {
                    emit(HomeState.PartialState.ShowMessage(UiMessage.success(outcome.message)))
                    emitAll(loadData())
                }
                is PurchaseOutcome.Failed -> emit(HomeState.PartialState.ShowMessage(UiMessage.error(outcome.message)))
                PurchaseOutcome.Cancelled -> Unit
            }
        }
    }

    private fun loadData(): Flow<HomeState.PartialState> = flow {
        // The selection is read once, when the load starts.
        val business = BusinessStateHolder.selectedBusiness.value
        if (business == null) {
            emit(HomeState.PartialState.ShowMessage(UiMessage.warning("لطفاً ابتدا یک کسب‌وکار انتخاب کنید")))
            // This returns before IsLoading(true), so only the warning reaches the state.
            return@flow
        }
        emit(HomeState.PartialState.BusinessChanged(business))
        emit(HomeState.PartialState.IsLoading(true))
        val from = DateTimeUtils.startOfTodayMillis()
        val to = from + DAY - 1
        // The sync and the queue run only when the counts request succeeds. On Error the earlier
        // stats and queue stay, and the plan section below still loads.
        when (val stats = businessRepository.getDashboardStats(business.id, from, to)) {
            is ApiResponse.Success -> {
                // Today's appointments from the server into the local store, which the queue is read from.
                appointmentRepository.syncAppointments(business.id, null, null, null, from, to, null)
                // The store is read for every date and filtered here to an appointmentDate within
                // from..to (both ends included) and a status in QUEUE_STATUSES. The queue keeps
                // the store's order. The sync's result isn't checked, so whatever the store
                // already held is used.
                val queue = appointmentRepository.getAllAppointmentsForBusiness(business.id)
                    .filter { it.appointment.appointmentDate in from..to && it.appointment.status in QUEUE_STATUSES }
                    .map { details ->
                        val duration = details.appointment.serviceDuration ?: details.business.defaultServiceDuration
                        // A 10:00 appointment with a serviceDuration of 30 ends at 10:00 + 30 ×
                        // 60,000 ms = 10:30. A null duration takes the business default in the
                        // same way.
                        QueueItem(
                            appointment = details.appointment,
                            visitorName = details.visitor.fullName,
                            phone = details.visitor.phoneNumber,
                            checkInTime = details.appointment.appointmentDate,
                            estimatedCompletion = details.appointment.appointmentDate + duration * 60_000L,
                        )
                    }
                val counts = stats.data
                emit(
                    HomeState.PartialState.TodayLoaded(
                        DashboardStats(
                            totalAppointments = counts.totalAppointments,
                            completedAppointments = counts.completedAppointments,
                            noShowAppointments = counts.noShowAppointments,
                            cancelledAppointments = counts.cancelledAppointments,
                            totalVisitors = counts.totalVisitors,
                        ),
                        queue,
                    ),
                )
            }
            is ApiResponse.Error -> emit(HomeState.PartialState.ShowMessage(UiMessage.error(stats.message)))
        }
        val subscription = syncSubscriptionUseCase()
        val usage = userRepository.getUsage()
        val plans = userRepository.getPlans()
        // A failed usage request gives null and failed plans give an empty list, and both replace
        // earlier values. Only the subscription falls back.
        emit(
            HomeState.PartialState.PlanLoaded(
                // Without the server, the plan stored at the last sync.
                (subscription as? ApiResponse.Success)?.data ?: userRepository.observeSubscription().first(),
                (usage as? ApiResponse.Success)?.data,
                (plans as? ApiResponse.Success)?.data.orEmpty(),
            ),
        )
        emit(HomeState.PartialState.IsLoading(false))
    }

    /**
     * ShowMessage also sets isLoading to false, so an error stops the spinner even in the middle
     * of a load.
     */
    override fun reduceState(currentState: HomeState, partialState: HomeState.PartialState): HomeState =
        when (partialState) {
            is HomeState.PartialState.IsLoading -> currentState.copy(isLoading = partialState.isLoading)
            is HomeState.PartialState.BusinessChanged -> currentState.copy(business = partialState.business)
            is HomeState.PartialState.TodayLoaded -> currentState.copy(stats = partialState.stats, todayQueue = partialState.queue)
            is HomeState.PartialState.PlanLoaded -> currentState.copy(
                subscription = partialState.subscription,
                usage = partialState.usage,
                plans = partialState.plans,
            )
            is HomeState.PartialState.ShowMessage -> currentState.copy(message = partialState.message, isLoading = false)
            HomeState.PartialState.ClearMessage -> currentState.copy(message = null)
        }

    override fun createErrorState(message: String): HomeState.PartialState =
        HomeState.PartialState.ShowMessage(UiMessage.error(message))

    private companion object {
        // A day is 86,400,000 ms. Ranges end at from + DAY - 1, so the next midnight is excluded.
        const val DAY = 24 * 60 * 60 * 1000L
        const val VISITORS_LIST_TAB = 0
        // These are the same three values as LastVisitorsState.QUEUE_STATUSES, but held as a
        // separate set.
        val QUEUE_STATUSES = setOf("WAITING", "PENDING_APPROVAL", "PENDING_VERIFICATION")
    }
}
