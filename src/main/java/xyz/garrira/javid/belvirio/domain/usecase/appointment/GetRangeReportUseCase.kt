package xyz.garrira.javid.belvirio.domain.usecase.appointment

import xyz.garrira.javid.belvirio.domain.AppointmentRepository
import xyz.garrira.javid.belvirio.domain.model.CustomerOrdering
import xyz.garrira.javid.belvirio.domain.model.RangeReport

/** A page of the customers who came in [dateFrom, dateTo]; throws with the server's message when refused. */
class GetRangeReportUseCase(
    private val repository: AppointmentRepository,
) {
    suspend operator fun invoke(
        businessId: Long,
        dateFrom: Long,
        dateTo: Long,
        ordering: CustomerOrdering,
        page: Int,
    ): RangeReport = repository.getRangeReport(businessId, dateFrom, dateTo, ordering, page).orThrow()
}
