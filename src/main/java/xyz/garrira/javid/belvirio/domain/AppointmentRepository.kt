package xyz.garrira.javid.belvirio.domain

import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.domain.model.CustomerOrdering
import xyz.garrira.javid.belvirio.domain.model.RangeReport
import xyz.garrira.javid.belvirio.domain.model.appointment.AppointmentOrdering
import xyz.garrira.javid.belvirio.domain.model.appointment.AppointmentWithDetails

interface AppointmentRepository {
    /** The business's stored appointments with their visitors, by appointment date. */
    suspend fun getAllAppointmentsForBusiness(businessId: Long): List<AppointmentWithDetails>

    /** The stored appointment with its visitor and business. */
    suspend fun getAppointmentById(appointmentId: Long): AppointmentWithDetails?

    /**
     * Fetches the business's appointments that match (all pages) and stores them with their visitors; the stored
     * ones in the same scope that the server no longer has are removed. [date] is a day; the range is inclusive.
     */
    suspend fun syncAppointments(
        businessId: Long,
        visitorId: Long?,
        status: String?,
        date: Long?,
        dateFrom: Long?,
        dateTo: Long?,
        ordering: AppointmentOrdering?,
    ): ApiResponse<Unit>

    /** Books an appointment on the server (409 = the month's quota is used up) and stores it; its id. */
    suspend fun createAppointment(
        businessId: Long,
        visitorId: Long,
        appointmentTime: Long,
        serviceDuration: Int?,
        description: String?,
        selectedServices: String?,
    ): ApiResponse<Long>

    suspend fun updateAppointment(
        appointmentId: Long,
        appointmentTime: Long,
        serviceDuration: Int?,
        description: String?,
        selectedServices: String?,
    ): ApiResponse<Unit>

    /** WAITING, COMPLETED, NO_SHOW or CANCELLED, on the server and here. */
    suspend fun updateStatus(appointmentId: Long, status: String): ApiResponse<Unit>

    suspend fun deleteAppointment(appointmentId: Long): ApiResponse<Unit>

    /** The customers who came in [dateFrom, dateTo], a page at a time. */
    suspend fun getRangeReport(
        businessId: Long,
        dateFrom: Long,
        dateTo: Long,
        ordering: CustomerOrdering,
        page: Int,
    ): ApiResponse<RangeReport>
}
