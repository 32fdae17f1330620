/*
 * Turns the Visitors tab's intents into flows of partial states, which reduceState folds into
 * LastVisitorsState with one case per partial state. A status change or a delete first calls its
 * use case and then reloads the list through loadAppointments. If that call throws, it emits an
 * error message and stops. The range report is paged: loadReportIfStale fetches page 1 and records
 * the business, range and ordering in reportKey, and loadMoreReportCustomers appends later pages
 * using the range kept there. Clearing reportKey on a list reload makes the next report request
 * refetch. withResolvedDates turns the filter into the concrete interval the report is queried
 * with.
 */
package xyz.garrira.javid.belvirio.feature.lastVisitors

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import xyz.garrira.javid.belvirio.core.state.BusinessStateHolder
import xyz.garrira.javid.belvirio.core.ui.BaseViewModel
import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.core.utils.DateTimeUtils
import xyz.garrira.javid.belvirio.domain.AppointmentRepository
import xyz.garrira.javid.belvirio.domain.model.CustomerOrdering
import xyz.garrira.javid.belvirio.domain.usecase.appointment.GetRangeReportUseCase
import xyz.garrira.javid.belvirio.domain.usecase.appointment.RemoveAppointmentUseCase
import xyz.garrira.javid.belvirio.domain.usecase.appointment.SyncAppointmentsUseCase
import xyz.garrira.javid.belvirio.domain.usecase.appointment.UpdateAppointmentStatusUseCase
import xyz.garrira.javid.belvirio.domain.usecase.message.SendMessageUseCase
import xyz.garrira.javid.belvirio.feature.lastVisitors.LastVisitorsState.PartialState

/**
 * The Visitors tab: the selected business's appointments in the filter's range (list), today's queue, and the
 * report of the customers who came in the range. Every selected business reloads the list.
 */
class LastVisitorsViewModel(
    internal val syncAppointmentsUseCase: SyncAppointmentsUseCase,
    internal val appointmentRepository: AppointmentRepository,
    private val updateAppointmentStatusUseCase: UpdateAppointmentStatusUseCase,
    private val removeAppointmentUseCase: RemoveAppointmentUseCase,
    private val sendMessageUseCase: SendMessageUseCase,
    private val getRangeReportUseCase: GetRangeReportUseCase,
) : BaseViewModel<LastVisitorsState, PartialState, LastVisitorsEvent, LastVisitorsIntent>(LastVisitorsState()) {

    /** Business, range and ordering of the report in the state. */
    private var reportKey: List<Any>? = null

    init {
        // Built once, so every emitted business goes through the same handler instance.
        val onBusiness = LastVisitorsBusinessLoaded(this)
        // Runs for the ViewModel's lifetime; null selections are dropped, so nothing runs until a
        // business is chosen.
        viewModelScope.launch { BusinessStateHolder.selectedBusiness.filterNotNull().collect { onBusiness(it) } }
    }

    /**
     * Each branch returns a cold flow, so its work runs only when the flow is collected; the
     * objects passed to flow(...) receive the intent and, where needed, this ViewModel.
     */
    override fun handleIntent(intent: LastVisitorsIntent): Flow<PartialState> = when (intent) {
        LastVisitorsIntent.LoadAppointments -> flow {
            reportKey = null // the report may have changed too: reloaded now on its tab, else when it is next shown
            // emitAll runs each flow to completion in turn, so on this tab the report request
            // finishes before the list reload starts.
            if (uiState.value.selectedTab == 2) emitAll(loadReportIfStale(uiState.value.filter, forceRefresh = true))
            emitAll(loadAppointments())
        }
        is LastVisitorsIntent.OnTabSelected -> flow(LastVisitorsSelectTab(intent, this))
        is LastVisitorsIntent.ShowFilterSheet -> flow(LastVisitorsShowFilterSheet(intent))
        is LastVisitorsIntent.OnFilterChanged -> applyFilter(intent.filter)
        // Clearing goes through the same path as a user-chosen filter, using a default
        // AppointmentFilter.
        LastVisitorsIntent.ClearFilter -> applyFilter(AppointmentFilter())
        is LastVisitorsIntent.OnAppointmentOptionsClick -> flow(LastVisitorsShowOptionsDialog(intent))
        LastVisitorsIntent.DismissDialog -> flow(LastVisitorsDismissDialog())
        LastVisitorsIntent.ClearMessage -> flow(LastVisitorsClearMessage())
        is LastVisitorsIntent.OnMarkCompleted -> updateStatus(intent.appointmentId, "COMPLETED")
        is LastVisitorsIntent.OnMarkNoShow -> updateStatus(intent.appointmentId, "NO_SHOW")
        is LastVisitorsIntent.OnUpdateStatus -> updateStatus(intent.appointmentId, intent.status)
        is LastVisitorsIntent.OnDeleteAppointment -> flow {
            // A null id makes reduceState set showOptionsDialog to false, so the dialog closes
            // whether or not the delete succeeds.
            emit(PartialState.ShowOptionsDialog(null))
            try {
                removeAppointmentUseCase(intent.appointmentId)
            } catch (e: Exception) {
                // The exception's own message wins, and the literal is only a fallback when it has
                // none; return@flow then skips the list reload.
                emit(PartialState.ShowMessage(UiMessage.error(e.message ?: "خطا در حذف نوبت")))
                return@flow
            }
            emitAll(loadAppointments())
        }
        is LastVisitorsIntent.OnSendMessage -> flow {
            // Failure is reported through the Boolean result; on success nothing is emitted and
            // the list is not reloaded.
            if (!sendMessageUseCase(intent.appointmentId, intent.type, intent.content, intent.businessTitle)) {
                emit(PartialState.ShowMessage(UiMessage.error("خطا در ثبت پیام")))
            }
        }
        is LastVisitorsIntent.OnEditAppointment ->
            flow { emitAll(sendEvent(LastVisitorsEvent.NavigateToEditAppointment(intent.appointmentId))) }
        LastVisitorsIntent.OnCreateAppointmentClick ->
            flow { emitAll(sendEvent(LastVisitorsEvent.NavigateToCreateAppointment)) }
        is LastVisitorsIntent.OnAppointmentClick ->
            flow { emitAll(sendEvent(LastVisitorsEvent.NavigateToVisitorDetails(intent.visitorId))) }
        is LastVisitorsIntent.OnCustomerOrderingChanged -> flow(LastVisitorsChangeCustomerOrdering(intent, this))
        // Takes no arguments: the page and ordering come from state and the range comes from
        // reportKey.
        LastVisitorsIntent.LoadMoreReportCustomers -> loadMoreReportCustomers()
    }

    /**
     * The default is the filter in state at call time; callers may pass a different one.
     */
    internal fun loadAppointments(filter: AppointmentFilter = uiState.value.filter): Flow<PartialState> =
        flow(LastVisitorsLoadAppointments(filter, this))

    private fun applyFilter(filter: AppointmentFilter): Flow<PartialState> = flow(LastVisitorsApplyFilter(filter, this))

    /**
     * The list reloads only after the update returns; if it throws, the error message is emitted
     * and the list is left as it was.
     */
    private fun updateStatus(appointmentId: Long, status: String): Flow<PartialState> = flow {
        try {
            updateAppointmentStatusUseCase(appointmentId, status)
        } catch (e: Exception) {
            emit(PartialState.ShowMessage(UiMessage.error(e.message ?: "خطا در تغییر وضعیت نوبت")))
            return@flow
        }
        emitAll(loadAppointments())
    }

    /** The report's first page for the filter's range, unless the one shown is for the same range and ordering. */
    internal fun loadReportIfStale(
        filter: AppointmentFilter,
        forceRefresh: Boolean = false,
        customerOrdering: CustomerOrdering = uiState.value.customerOrdering,
    ): Flow<PartialState> = flow {
        // With no business selected, the flow ends without touching the report's loading flag.
        val business = BusinessStateHolder.selectedBusiness.value ?: return@flow
        // For example, a filter with only `date` set resolves to that day's start and end millis.
        val resolved = filter.withResolvedDates()
        val from = resolved.dateFrom ?: return@flow
        val to = resolved.dateTo ?: return@flow
        // Position matters: loadMoreReportCustomers reads indices 1 and 2 back as the Long from
        // and to, so reordering this list breaks its casts. List equality compares element by
        // element.
        val key = listOf(business.id, from, to, customerOrdering)
        // A repeat call with the same business, range and ordering, while a report is in state,
        // returns without a request unless forced.
        if (!forceRefresh && key == reportKey && uiState.value.report != null) return@flow
        emit(PartialState.ReportLoading(true))
        try {
            emit(PartialState.ReportLoaded(getRangeReportUseCase(business.id, from, to, customerOrdering, 1)))
            // Recorded only after a successful fetch, so a failed fetch leaves reportKey
            // describing the report still shown.
            reportKey = key
        } catch (e: Exception) {
            emit(PartialState.ShowMessage(UiMessage.error(e.message ?: "خطا در بارگذاری گزارش")))
        } finally {
            // Placed in finally so the loading flag clears on both success and failure.
            emit(PartialState.ReportLoading(false))
        }
    }

    private fun loadMoreReportCustomers(): Flow<PartialState> = flow {
        val state = uiState.value
        val report = state.report ?: return@flow
        val business = BusinessStateHolder.selectedBusiness.value ?: return@flow
        // Also skips while a report request is flagged as loading in state.
        if (!report.hasMoreCustomers || state.isReportLoading) return@flow
        // Uses the range the shown report was fetched with, not the current filter, so appended
        // pages stay in that range. A null key, as left by LoadAppointments, stops paging until
        // the report reloads.
        val (from, to) = reportKey?.let { it[1] as Long to it[2] as Long } ?: return@flow
        emit(PartialState.ReportLoading(true))
        try {
            // Requests currentPage + 1 (for example page 3 after pages 1 and 2), with the ordering
            // taken from current state.
            emit(PartialState.ReportPageAppended(getRangeReportUseCase(business.id, from, to, state.customerOrdering, report.currentPage + 1)))
        } catch (e: Exception) {
            emit(PartialState.ShowMessage(UiMessage.error(e.message ?: "خطا در بارگذاری گزارش")))
        } finally {
            emit(PartialState.ReportLoading(false))
        }
    }

    /**
     * ReportLoaded replaces the report. ReportPageAppended keeps the new page's other fields and
     * concatenates customers, keeping the first entry per visitorId: existing [A, B] plus page [B,
     * C] gives [A, B, C] with B's earlier entry. ShowOptionsDialog shows the dialog exactly when
     * its id is non-null.
     */
    override fun reduceState(currentState: LastVisitorsState, partialState: PartialState): LastVisitorsState = when (partialState) {
        is PartialState.IsLoading -> currentState.copy(isLoading = partialState.isLoading)
        is PartialState.ShowMessage -> currentState.copy(message = partialState.message)
        PartialState.ClearMessage -> currentState.copy(message = null)
        is PartialState.LoadAppointments -> currentState.copy(appointments = partialState.appointments, totalCount = partialState.totalCount)
        is PartialState.ShowOptionsDialog -> currentState.copy(
            selectedAppointmentId = partialState.appointmentId,
            showOptionsDialog = partialState.appointmentId != null,
        )
        is PartialState.TabSelected -> currentState.copy(selectedTab = partialState.index)
        is PartialState.UpdateFilter -> currentState.copy(filter = partialState.filter)
        is PartialState.ShowFilterSheet -> currentState.copy(showFilterSheet = partialState.show)
        is PartialState.CustomerOrderingChanged -> currentState.copy(customerOrdering = partialState.ordering)
        is PartialState.ReportLoading -> currentState.copy(isReportLoading = partialState.isLoading)
        is PartialState.ReportLoaded -> currentState.copy(report = partialState.report)
        is PartialState.ReportPageAppended -> currentState.copy(
            report = partialState.report.copy(
                customers = (currentState.report?.customers.orEmpty() + partialState.report.customers).distinctBy { it.visitorId },
            ),
        )
    }

    /**
     * Gives the same ShowMessage error shape that the handlers above emit inline.
     */
    override fun createErrorState(message: String): PartialState = PartialState.ShowMessage(UiMessage.error(message))
}

/**
 * Resolves the user-facing filter to a concrete interval before querying.
 *
 * - `date` set → that calendar day, from its start to its end; `date` is cleared.
 * - `dateFrom` only → `dateTo` becomes the end of that day.
 * - `dateTo` only → `dateFrom` becomes the start of that day.
 * - neither → the range given by [DateRanges.nextWeek].
 */
fun AppointmentFilter.withResolvedDates(): AppointmentFilter {
    // `date` is checked first, so it overrides any dateFrom or dateTo that is also set.
    date?.let {
        val start = DateTimeUtils.startOfDayMillis(it)
        return copy(date = null, dateFrom = start, dateTo = DateRanges.endOfDay(start))
    }
    // An explicit range is kept as it is, with neither end snapped to a day boundary.
    if (dateFrom != null && dateTo != null) return this
    if (dateFrom != null) {
        // dateFrom keeps its exact time; only dateTo is derived, as the end of dateFrom's day.
        return copy(dateTo = DateRanges.endOfDay(DateTimeUtils.startOfDayMillis(dateFrom)))
    }
    if (dateTo != null) {
        // dateTo keeps its exact time, so a dateTo at 15:30 gives a range from that day's start to
        // 15:30.
        return copy(dateFrom = DateTimeUtils.startOfDayMillis(dateTo))
    }
    val (from, to) = DateRanges.nextWeek()
    return copy(dateFrom = from, dateTo = to)
}
