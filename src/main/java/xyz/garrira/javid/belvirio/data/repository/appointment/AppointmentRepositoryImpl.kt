/*
 * Keeps the local appointment tables in step with the server. Reads come from Room only. Every
 * write goes to the API first, and only a successful reply is copied into the local store.
 * syncAppointments pages through the server's list for one scope, upserts each appointment with
 * its visitor, then deletes local rows in that scope that the server did not return. One mutex
 * serialises these local writes, so a sync's store-and-prune step never interleaves with a
 * booking, update or delete applied at the same time. The range report is fetched and mapped
 * without touching the database.
 */
package xyz.garrira.javid.belvirio.data.repository.appointment

import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.core.network.apiCall
import xyz.garrira.javid.belvirio.core.utils.DateTimeUtils
import xyz.garrira.javid.belvirio.data.localDataSource.appointment.AppointmentDao
import xyz.garrira.javid.belvirio.data.localDataSource.appointment.toEntity
import xyz.garrira.javid.belvirio.data.remoteDataSource.appointment.mapper.toDomain
import xyz.garrira.javid.belvirio.data.remoteDataSource.appointment.model.AppointmentDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.appointment.model.AppointmentPageDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.appointment.model.AppointmentRequestDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.appointment.model.AppointmentStatusRequestDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.appointment.model.RangeReportDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.MessageResponseDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.visitor.mapper.toDomain
import xyz.garrira.javid.belvirio.data.repository.visitor.storeVisitor
import xyz.garrira.javid.belvirio.domain.model.CustomerOrdering
import xyz.garrira.javid.belvirio.domain.model.RangeReport
import xyz.garrira.javid.belvirio.domain.model.appointment.AppointmentOrdering
import xyz.garrira.javid.belvirio.data.localDataSource.appointment.toDomain
import xyz.garrira.javid.belvirio.data.localDataSource.business.BusinessDao
import xyz.garrira.javid.belvirio.data.localDataSource.business.toDomain
import xyz.garrira.javid.belvirio.data.localDataSource.visitor.VisitorDao
import xyz.garrira.javid.belvirio.data.localDataSource.visitor.toDomain
import xyz.garrira.javid.belvirio.domain.AppointmentRepository
import xyz.garrira.javid.belvirio.domain.model.appointment.AppointmentWithDetails

/**
 * The three DAOs share one database. The business DAO is only read here, so a business row must
 * already be stored before its appointments can be saved.
 */
class AppointmentRepositoryImpl(
    private val appointmentDao: AppointmentDao,
    private val visitorDao: VisitorDao,
    private val businessDao: BusinessDao,
) : AppointmentRepository {

    // A sync's fetch, store and removal run alone: a booking, change or deletion made meanwhile is applied after it.
    private val mutex = Mutex()

    /** Runs [block] alone, wholly off the caller's dispatcher (the lock is let go before the caller resumes). */
    private suspend fun <T> locked(block: suspend () -> T): T = withContext(Dispatchers.IO) { mutex.withLock { block() } }

    /**
     * Returns an empty list when the business row is missing. Otherwise appointments keep the
     * DAO's appointmentDate order.
     */
    override suspend fun getAllAppointmentsForBusiness(businessId: Long): List<AppointmentWithDetails> {
        val business = businessDao.getBusinessById(businessId)?.toDomain() ?: return emptyList()
        val appointments = appointmentDao.getAppointmentsForBusiness(businessId)
        // Each visitor is read once (a row deleted meanwhile drops its appointments from the answer).
        val visitors = appointments.map { it.visitorId }.distinct()
            .mapNotNull { visitorDao.getVisitorById(it)?.toDomain() }
            .associateBy { it.id }
        return appointments.mapNotNull { appointment ->
            visitors[appointment.visitorId]?.let { AppointmentWithDetails(appointment.toDomain(), it, business) }
        }
    }
    /**
     * Returns null if the appointment, its visitor or its business is missing locally. These reads
     * are not taken under the mutex.
     */
    override suspend fun getAppointmentById(appointmentId: Long): AppointmentWithDetails? {
        val appointment = appointmentDao.getAppointmentById(appointmentId) ?: return null
        val visitor = visitorDao.getVisitorById(appointment.visitorId)?.toDomain() ?: return null
        val business = businessDao.getBusinessById(appointment.businessId)?.toDomain() ?: return null
        return AppointmentWithDetails(appointment.toDomain(), visitor, business)
    }

    /**
     * Returns the first page error unchanged. It returns success only once every page has been
     * fetched, stored and the scope pruned.
     */
    override suspend fun syncAppointments(
        businessId: Long,
        visitorId: Long?,
        status: String?,
        date: Long?,
        dateFrom: Long?,
        dateTo: Long?,
        ordering: AppointmentOrdering?,
    ): ApiResponse<Unit> = locked sync@{
        // A single date overrides dateFrom and dateTo. The range becomes the day's start, as
        // startOfDayMillis computes it, through start plus DAY minus 1. For example, a date at
        // 10:00 gives from = S and to = S + 86_399_999. Without a date, dateFrom and dateTo are
        // used as given, and either may be null.
        val from = date?.let { DateTimeUtils.startOfDayMillis(it) } ?: dateFrom
        val to = date?.let { DateTimeUtils.startOfDayMillis(it) + DAY - 1 } ?: dateTo
        // Every page is collected before anything is stored, so a failure on any page leaves the
        // local store untouched.
        val fetched = mutableListOf<AppointmentDto>()
        var page = 1
        while (true) {
            val response = apiCall<AppointmentPageDto> {
                get("api/appointments") {
                    parameter("business_id", businessId)
                    // Ktor's parameter skips null values, so unset filters, including a null
                    // ordering, are left out of the query.
                    parameter("visitor_id", visitorId)
                    parameter("status", status)
                    parameter("date_from", from)
                    parameter("date_to", to)
                    parameter("ordering", ordering?.let(::orderingKey))
                    parameter("page", page)
                    parameter("page_size", SYNC_PAGE_SIZE)
                }
            }
            // ApiResponse has only Success and Error here, so the cast holds, and the error is
            // passed back as is.
            if (response !is ApiResponse.Success) return@sync response as ApiResponse.Error
            fetched += response.data.results
            // next is the next page number, and null ends the loop. For example, 250 results at
            // 100 per page take pages 1, 2 and 3.
            page = response.data.next ?: break
        }
        // store is called directly rather than through locked: the mutex is already held, and a
        // coroutine Mutex is not reentrant, so locking again would suspend forever.
        fetched.forEach { store(it) }
        // What the server no longer has in this scope leaves the local store too.
        val ids = fetched.map { it.id }.toSet()
        // The local scope mirrors the request's filters: visitor, status and the inclusive
        // from..to window. Ordering and paging do not narrow it. Local rows outside the scope are
        // kept even if the server lacks them. Each deletion also removes the appointment's
        // messages by cascade.
        appointmentDao.getAppointmentsForBusiness(businessId).filter {
            it.id !in ids &&
                (visitorId == null || it.visitorId == visitorId) &&
                (status == null || it.status == status) &&
                (from == null || it.appointmentDate >= from) &&
                (to == null || it.appointmentDate <= to)
        }.forEach { appointmentDao.deleteAppointment(it.id) }
        ApiResponse.Success(Unit)
    }

    override suspend fun createAppointment(
        businessId: Long,
        visitorId: Long,
        appointmentTime: Long,
        serviceDuration: Int?,
        description: String?,
        selectedServices: String?,
    ): ApiResponse<Long> {
        // Business and visitor are sent so the server can create the appointment. The network call
        // runs outside the lock, and only the local store is locked.
        val request = AppointmentRequestDto(businessId, visitorId, appointmentTime, serviceDuration, description, selectedServices)
        // On success the result is the id the server assigned, after the row has been stored
        // locally.
        return when (val response = apiCall<AppointmentDto> { post("api/appointments") { setBody(request) } }) {
            is ApiResponse.Success -> ApiResponse.Success(locked { store(response.data) })
            is ApiResponse.Error -> response
        }
    }

    override suspend fun updateAppointment(
        appointmentId: Long,
        appointmentTime: Long,
        serviceDuration: Int?,
        description: String?,
        selectedServices: String?,
    ): ApiResponse<Unit> {
        // No business or visitor is sent, only the new time and details.
        val request = AppointmentRequestDto(
            appointmentDate = appointmentTime,
            serviceDuration = serviceDuration,
            description = description,
            selectedServices = selectedServices,
        )
        // A successful reply is stored as the server returned it, replacing the local row of that
        // id.
        return apiCall<AppointmentDto> { put("api/appointments/$appointmentId") { setBody(request) } }.stored()
    }

    /**
     * Sends only the new status. The appointment the server returns replaces the local row.
     */
    override suspend fun updateStatus(appointmentId: Long, status: String): ApiResponse<Unit> =
        apiCall<AppointmentDto> {
            patch("api/appointments/$appointmentId") { setBody(AppointmentStatusRequestDto(status)) }
        }.stored()

    /**
     * The local row, and its messages by cascade, are deleted only after the server confirms. On
     * error the local row stays.
     */
    override suspend fun deleteAppointment(appointmentId: Long): ApiResponse<Unit> =
        when (val response = apiCall<MessageResponseDto> { delete("api/appointments/$appointmentId") }) {
            is ApiResponse.Success -> {
                locked { appointmentDao.deleteAppointment(appointmentId) }
                ApiResponse.Success(Unit)
            }
            is ApiResponse.Error -> response
        }

    override suspend fun getRangeReport(
        businessId: Long,
        dateFrom: Long,
        dateTo: Long,
        ordering: CustomerOrdering,
        page: Int,
    ): ApiResponse<RangeReport> {
        // Not cached: each call asks the server for one page of REPORT_PAGE_SIZE customers.
        val response = apiCall<RangeReportDto> {
            get("api/businesses/$businessId/range-report") {
                parameter("date_from", dateFrom)
                parameter("date_to", dateTo)
                parameter("ordering", ordering.value)
                parameter("page", page)
                parameter("page_size", REPORT_PAGE_SIZE)
            }
        }
        return when (response) {
            is ApiResponse.Success -> ApiResponse.Success(response.data.toDomain())
            is ApiResponse.Error -> response
        }
    }

    /** Stores the appointment with its visitor; its id. */
    private suspend fun store(dto: AppointmentDto): Long {
        // The visitor row is written first because the appointment's foreign key must find it.
        visitorDao.storeVisitor(dto.visitor.toDomain())
        appointmentDao.upsertAppointment(dto.toDomain().toEntity())
        return dto.id
    }

    /**
     * Shared by update and status change. It stores the returned appointment under the lock and
     * drops the body from the result.
     */
    private suspend fun ApiResponse<AppointmentDto>.stored(): ApiResponse<Unit> = when (this) {
        is ApiResponse.Success -> {
            locked { store(data) }
            ApiResponse.Success(Unit)
        }
        is ApiResponse.Error -> this
    }

    /**
     * A leading minus asks the server for descending order on that field.
     */
    private fun orderingKey(ordering: AppointmentOrdering): String = when (ordering) {
        AppointmentOrdering.DATE_ASC -> "appointment_date"
        AppointmentOrdering.DATE_DESC -> "-appointment_date"
        AppointmentOrdering.CREATED_AT_ASC -> "created_at"
        AppointmentOrdering.CREATED_AT_DESC -> "-created_at"
    }

    private companion object {
        /**
         * Milliseconds in 24 hours, used to end a single-day filter at its last millisecond.
         */
        const val DAY = 86_400_000L
        /**
         * Sync page size; a longer list takes several requests.
         */
        const val SYNC_PAGE_SIZE = 100
        /**
         * Customers per page of the range report.
         */
        const val REPORT_PAGE_SIZE = 20
    }
}
