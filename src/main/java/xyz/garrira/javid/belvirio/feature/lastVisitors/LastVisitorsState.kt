/*
 * Holds the visitors screen's state: the loaded appointments and their total count, the selected
 * tab (1, the queue, by default), the filter and its sheet, and the options dialog's appointment.
 * It also holds the range report, its customer ordering and the report's own loading flag.
 */
package xyz.garrira.javid.belvirio.feature.lastVisitors

import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.domain.model.CustomerOrdering
import xyz.garrira.javid.belvirio.domain.model.RangeReport
import xyz.garrira.javid.belvirio.domain.model.appointment.AppointmentWithDetails

/** Tabs: 0 the appointment list, 1 today's queue, 2 the range report. */
data class LastVisitorsState(
    val isLoading: Boolean = false,
    val appointments: List<AppointmentWithDetails> = emptyList(),
    val totalCount: Int = 0,
    val message: UiMessage? = null,
    val selectedAppointmentId: Long? = null,
    val showOptionsDialog: Boolean = false,
    val selectedTab: Int = 1,
    val filter: AppointmentFilter = AppointmentFilter(),
    val showFilterSheet: Boolean = false,
    val customerOrdering: CustomerOrdering = CustomerOrdering.MOST_VISITS,
    val report: RangeReport? = null,
    val isReportLoading: Boolean = false,
) {
    /** Today's waiting and pending appointments of the list, the closest to [now] first. */
    fun queue(now: Long = System.currentTimeMillis()): List<AppointmentWithDetails> {
        // DateRanges.today() gives inclusive bounds, and only the appointments already held in
        // this state are considered.
        val (from, to) = DateRanges.today()
        // Sorting by distance from now, past or future, puts the nearest first. At 10:00, slots at
        // 11:00, 10:20 and 09:50 sort as 09:50 (10 min), 10:20 (20 min), 11:00 (60 min). Ties keep
        // list order.
        return appointments
            .filter { it.appointment.appointmentDate in from..to && it.appointment.status in QUEUE_STATUSES }
            .sortedBy { kotlin.math.abs(it.appointment.appointmentDate - now) }
    }

    sealed class PartialState {
        data class IsLoading(val isLoading: Boolean) : PartialState()
        data class ShowMessage(val message: UiMessage) : PartialState()
        data object ClearMessage : PartialState()
        data class LoadAppointments(val appointments: List<AppointmentWithDetails>, val totalCount: Int) : PartialState()
        data class ShowOptionsDialog(val appointmentId: Long?) : PartialState()
        data class TabSelected(val index: Int) : PartialState()
        data class UpdateFilter(val filter: AppointmentFilter) : PartialState()
        data class ShowFilterSheet(val show: Boolean) : PartialState()
        data class CustomerOrderingChanged(val ordering: CustomerOrdering) : PartialState()
        data class ReportLoading(val isLoading: Boolean) : PartialState()
        data class ReportLoaded(val report: RangeReport) : PartialState()
        data class ReportPageAppended(val report: RangeReport) : PartialState()
    }

    companion object {
        /**
         * HomeViewModel holds its own set with the same three values and does not use this one.
         */
        val QUEUE_STATUSES = setOf("WAITING", "PENDING_APPROVAL", "PENDING_VERIFICATION")
    }
}
