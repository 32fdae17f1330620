// Stand-in for Belvirio's backend server (DESIGN section 6): the stored appointments, per business, with their
// status and time. The home dashboard's counts and the monthly usage are computed from them.
package xyz.garrira.javid.belvirio.server

class AppointmentRecord(
    val id: Long,
    val businessId: Long,
    val visitorId: Long,
    var appointmentDate: Long,
    var status: String,
    val createdAt: Long,
    var serviceDuration: Int? = null,
    var description: String? = null,
    var selectedServices: String? = null,
    var updatedAt: Long = createdAt,
)

class Appointments {
    private val records = LinkedHashMap<Long, AppointmentRecord>()
    private var nextId = 1L

    @Synchronized
    fun add(
        businessId: Long,
        visitorId: Long,
        appointmentDate: Long,
        status: String,
        createdAt: Long = System.currentTimeMillis(),
        serviceDuration: Int? = null,
        description: String? = null,
        selectedServices: String? = null,
    ): AppointmentRecord {
        val record = AppointmentRecord(
            nextId++, businessId, visitorId, appointmentDate, status, createdAt, serviceDuration, description, selectedServices,
        )
        records[record.id] = record
        return record
    }

    /** The appointment; 404 when there is none. */
    @Synchronized
    fun get(id: Long): AppointmentRecord =
        records[id] ?: throw ApiError(io.ktor.http.HttpStatusCode.NotFound, "نوبت یافت نشد")

    @Synchronized
    fun remove(id: Long) {
        records.remove(id)
    }

    /** The business's appointments dated in [from, to], by date. */
    @Synchronized
    fun forBusiness(businessId: Long, from: Long = Long.MIN_VALUE, to: Long = Long.MAX_VALUE): List<AppointmentRecord> =
        records.values.filter { it.businessId == businessId && it.appointmentDate in from..to }
            .sortedBy { it.appointmentDate }

    /** Appointments of the given businesses created at or after [since] (the month's usage). */
    @Synchronized
    fun createdSince(businessIds: Set<Long>, since: Long): Int =
        records.values.count { it.businessId in businessIds && it.createdAt >= since }

    @Synchronized
    fun removeBusiness(businessId: Long) {
        records.values.removeIf { it.businessId == businessId }
    }
}
