/*
 * Lists each user action on the visitors screen as one intent: tab and filter changes, the options
 * dialog, status changes, deletion, messaging, editing, creating, and the range report's ordering
 * and paging.
 */
package xyz.garrira.javid.belvirio.feature.lastVisitors

import xyz.garrira.javid.belvirio.domain.model.CustomerOrdering

sealed interface LastVisitorsIntent {
    data object LoadAppointments : LastVisitorsIntent
    /**
     * index follows LastVisitorsState's numbering: 0 is the list, 1 today's queue and 2 the range
     * report.
     */
    data class OnTabSelected(val index: Int) : LastVisitorsIntent
    data class ShowFilterSheet(val show: Boolean) : LastVisitorsIntent
    data class OnFilterChanged(val filter: AppointmentFilter) : LastVisitorsIntent
    data object ClearFilter : LastVisitorsIntent
    data class OnAppointmentOptionsClick(val appointmentId: Long) : LastVisitorsIntent
    data object DismissDialog : LastVisitorsIntent
    data object ClearMessage : LastVisitorsIntent
    data class OnMarkCompleted(val appointmentId: Long) : LastVisitorsIntent
    data class OnMarkNoShow(val appointmentId: Long) : LastVisitorsIntent
    /**
     * status is a raw string, like the values in QUEUE_STATUSES.
     */
    data class OnUpdateStatus(val appointmentId: Long, val status: String) : LastVisitorsIntent
    data class OnDeleteAppointment(val appointmentId: Long) : LastVisitorsIntent
    data class OnSendMessage(
        val appointmentId: Long,
        val type: String,
        val content: String,
        val businessTitle: String,
    ) : LastVisitorsIntent
    data class OnEditAppointment(val appointmentId: Long) : LastVisitorsIntent
    data object OnCreateAppointmentClick : LastVisitorsIntent
    /**
     * This carries the visitor's id, unlike the other appointment intents, which carry the
     * appointment's id.
     */
    data class OnAppointmentClick(val visitorId: Long) : LastVisitorsIntent
    data class OnCustomerOrderingChanged(val ordering: CustomerOrdering) : LastVisitorsIntent
    data object LoadMoreReportCustomers : LastVisitorsIntent
}
