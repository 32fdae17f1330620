/*
 * Loads the selected business's appointments for one filter and publishes them as partial states.
 * Loading-on and loading-off emissions bracket the work. In between, it syncs the repository for
 * the filter's status, resolved date range and ordering, then reads back every stored appointment
 * for the business and filters and sorts that list locally. Any exception becomes an error message
 * instead of a list.
 */
package xyz.garrira.javid.belvirio.feature.lastVisitors

import kotlinx.coroutines.flow.FlowCollector

import xyz.garrira.javid.belvirio.core.state.BusinessStateHolder
import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.domain.model.appointment.AppointmentOrdering

internal class LastVisitorsLoadAppointments(
    private val filter: AppointmentFilter,
    private val model: LastVisitorsViewModel,
) : suspend (FlowCollector<LastVisitorsState.PartialState>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<LastVisitorsState.PartialState>) {
        collector.emit(LastVisitorsState.PartialState.IsLoading(true))
        try {
            val selectedBusiness = BusinessStateHolder.selectedBusiness.value
            // Without a selected business nothing is synced: the warning is shown, and the finally
            // block still clears the loading flag.
            if (selectedBusiness == null) {
                collector.emit(
                    LastVisitorsState.PartialState.ShowMessage(
                        UiMessage.warning("لطفاً ابتدا یک کسب‌وکار انتخاب کنید"),
                    ),
                )
                return
            }

            // Dates are resolved once so the sync and the local filter use the same bounds, and a
            // null bound leaves that side of the range open.
            val resolved = filter.withResolvedDates()
            val from = resolved.dateFrom
            val to = resolved.dateTo

            model.syncAppointmentsUseCase(
                businessId = selectedBusiness.id,
                status = filter.status,
                dateFrom = from,
                dateTo = to,
                ordering = filter.ordering,
            )

            val all = model.appointmentRepository.getAllAppointmentsForBusiness(selectedBusiness.id)
            // Both date bounds are inclusive and a null status matches every status, so the local
            // list follows the filter even if the repository also holds appointments outside it.
            val filtered = all.filter { details ->
                (filter.status == null || details.appointment.status == filter.status) &&
                    (from == null || details.appointment.appointmentDate >= from) &&
                    (to == null || details.appointment.appointmentDate <= to)
            }.let { list ->
                when (filter.ordering) {
                    AppointmentOrdering.DATE_ASC -> list.sortedBy { it.appointment.appointmentDate }
                    AppointmentOrdering.DATE_DESC -> list.sortedByDescending { it.appointment.appointmentDate }
                    AppointmentOrdering.CREATED_AT_ASC -> list.sortedBy { it.appointment.createdAt }
                    AppointmentOrdering.CREATED_AT_DESC -> list.sortedByDescending { it.appointment.createdAt }
                }
            }

            // The filter changed while this load ran: the newer load shows its own list.
            if (filter != model.uiState.value.filter) return
            collector.emit(
                LastVisitorsState.PartialState.LoadAppointments(
                    appointments = filtered,
                    totalCount = filtered.size,
                ),
            )
        } catch (ex: Exception) {
            // A null exception message falls back to a fixed error text.
            collector.emit(
                LastVisitorsState.PartialState.ShowMessage(
                    UiMessage.error(ex.message ?: "خطا در بارگذاری نوبت‌ها"),
                ),
            )
        } finally {
            collector.emit(LastVisitorsState.PartialState.IsLoading(false))
        }
    }
}
