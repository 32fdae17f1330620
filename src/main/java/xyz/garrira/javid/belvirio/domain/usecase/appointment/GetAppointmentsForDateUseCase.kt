/*
 * Loads every stored appointment of the business and keeps those inside one day's half-open
 * bounds.
 */
package xyz.garrira.javid.belvirio.domain.usecase.appointment

import xyz.garrira.javid.belvirio.core.utils.DateTimeUtils
import xyz.garrira.javid.belvirio.domain.AppointmentRepository
import xyz.garrira.javid.belvirio.domain.model.appointment.AppointmentWithDetails

/** The business's stored appointments on the day of [date], by time. */
class GetAppointmentsForDateUseCase(
    private val repository: AppointmentRepository,
) {
    suspend operator fun invoke(businessId: Long, date: Long): List<AppointmentWithDetails> {
        val start = DateTimeUtils.startOfDayMillis(date)
        // Adding 36 hours to midnight lands in the middle of the next day even on a 23- or 25-hour
        // day, so truncating gives the next midnight; adding exactly 24 hours to a 25-hour day's
        // midnight would truncate back to the same day.
        val end = DateTimeUtils.startOfDayMillis(start + 36 * 3_600_000L)
        return repository.getAllAppointmentsForBusiness(businessId)
            .filter { it.appointment.appointmentDate >= start && it.appointment.appointmentDate < end }
    }
}
