// Stand-in for Belvirio's backend server (DESIGN section 6): booking and managing appointments (the month's quota by
// plan answered with 409, the business's hourly capacity), their statuses, the range report computed from the stored
// appointments, the log of messages sent to visitors (recorded, never sent) and the service catalog.
package xyz.garrira.javid.belvirio.server

import io.ktor.http.HttpStatusCode
import io.ktor.server.routing.Route
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.patch
import io.ktor.server.routing.post
import io.ktor.server.routing.put
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

class MessageRecord(
    val id: Long,
    val appointmentId: Long,
    val messageType: String,
    val content: String,
    val sentAt: Long,
    val businessTitle: String,
)

/** The messages the owners sent to visitors, as they reported them (nothing is sent from here). */
class Messages {
    private val records = LinkedHashMap<Long, MessageRecord>()
    private var nextId = 1L

    @Synchronized
    fun add(appointmentId: Long, type: String, content: String, businessTitle: String): MessageRecord {
        val record = MessageRecord(nextId++, appointmentId, type, content, System.currentTimeMillis(), businessTitle)
        records[record.id] = record
        return record
    }

    @Synchronized
    fun get(id: Long): MessageRecord = records[id] ?: throw ApiError(HttpStatusCode.NotFound, "پیام یافت نشد")

    @Synchronized
    fun forAppointments(ids: Set<Long>): List<MessageRecord> =
        records.values.filter { it.appointmentId in ids }.sortedByDescending { it.sentAt }

    @Synchronized
    fun remove(id: Long) {
        records.remove(id)
    }

    @Synchronized
    fun removeForAppointment(appointmentId: Long) {
        records.values.removeIf { it.appointmentId == appointmentId }
    }
}

/** The service names each owner offers per business category. */
class ServiceCatalog {
    private val items = HashMap<Pair<Long, String>, MutableList<String>>()

    @Synchronized
    fun get(owner: User, category: String): List<String> = items[owner.id to category].orEmpty().toList()

    @Synchronized
    fun add(owner: User, category: String, name: String): List<String> {
        val trimmed = name.trim()
        if (trimmed.isEmpty()) throw ApiError(HttpStatusCode.BadRequest, "نام خدمت را وارد کنید")
        if (trimmed.length > 60) throw ApiError(HttpStatusCode.BadRequest, "نام خدمت حداکثر ۶۰ کاراکتر است")
        val list = items.getOrPut(owner.id to category) { mutableListOf() }
        if (trimmed !in list) list += trimmed
        return list.toList()
    }
}

private val STATUSES = setOf("PENDING_APPROVAL", "PENDING_VERIFICATION", "WAITING", "COMPLETED", "NO_SHOW", "CANCELLED")
private val FREE_STATUSES = setOf("CANCELLED", "NO_SHOW")
private const val HOUR = 3_600_000L
private const val DAY = 86_400_000L
private const val MAX_REPORT_DAYS = 366

fun appointmentJson(record: AppointmentRecord, visitor: VisitorRecord) = buildJsonObject {
    put("id", record.id)
    put("business", record.businessId)
    put("visitor", visitorJson(visitor))
    put("appointment_date", record.appointmentDate)
    put("service_duration", record.serviceDuration)
    put("status", record.status)
    put("description", record.description)
    put("selected_services", record.selectedServices)
    put("created_at", record.createdAt)
    put("updated_at", record.updatedAt)
}

fun messageJson(message: MessageRecord) = buildJsonObject {
    put("id", message.id)
    put("appointment", message.appointmentId)
    put("message_type", message.messageType)
    put("content", message.content)
    put("sent_at", message.sentAt)
    put("business_title", message.businessTitle)
}

fun Route.appointmentRoutes(
    accounts: Accounts,
    businesses: Businesses,
    appointments: Appointments,
    visitors: Visitors,
    messages: Messages,
    catalog: ServiceCatalog,
    billing: Billing,
) {
    /** The appointment after checking that [owner] owns its business. */
    fun owned(owner: User, id: Long): AppointmentRecord =
        appointments.get(id).also { businesses.get(owner, it.businessId) }

    /** Refuses a duration outside 1..480 minutes and a time in a full hour of the business (capacity control). */
    fun checkSlot(business: JsonObject, businessId: Long, date: Long, duration: Int?, self: Long?) {
        if (duration != null && duration !in 1..480) {
            throw ApiError(HttpStatusCode.BadRequest, "مدت زمان خدمت باید بین ۱ تا ۴۸۰ دقیقه باشد")
        }
        val capacity = (business["max_appointments_per_hour"] as? JsonPrimitive)?.intOrNull ?: return
        if (capacity <= 0) return
        val hourStart = date - Math.floorMod(date, HOUR)
        val taken = appointments.forBusiness(businessId, hourStart, hourStart + HOUR - 1)
            .count { it.id != self && it.status !in FREE_STATUSES }
        if (taken >= capacity) throw ApiError(HttpStatusCode.BadRequest, "ظرفیت نوبت‌های این ساعت تکمیل است")
    }

    get("/api/appointments") {
        val owner = accounts.authenticate(call)
        val query = call.request.queryParameters
        val businessId = query["business_id"]?.toLongOrNull() ?: 0
        businesses.get(owner, businessId)
        val visitorId = query["visitor_id"]?.toLongOrNull()
        val status = query["status"]?.takeIf { it.isNotEmpty() }
        val from = query["date_from"]?.toLongOrNull() ?: Long.MIN_VALUE
        val to = query["date_to"]?.toLongOrNull() ?: Long.MAX_VALUE
        val list = appointments.forBusiness(businessId, from, to)
            .filter { (visitorId == null || it.visitorId == visitorId) && (status == null || it.status == status) }
            .mapNotNull { record -> visitors.get(record.visitorId).takeUnless { it.archived }?.let { record to it } }
            .let { rows ->
                when (query["ordering"]) {
                    "appointment_date" -> rows.sortedBy { it.first.appointmentDate }
                    "created_at" -> rows.sortedBy { it.first.createdAt }
                    "-created_at" -> rows.sortedByDescending { it.first.createdAt }
                    else -> rows.sortedByDescending { it.first.appointmentDate }
                }
            }
        val page = query["page"]?.toIntOrNull() ?: 1
        val pageSize = query["page_size"]?.toIntOrNull() ?: 20
        call.respondJson(appPageJson(list, page, pageSize) { appointmentJson(it.first, it.second) })
    }
    post("/api/appointments") {
        val owner = accounts.authenticate(call)
        val body = call.receiveJson()
        val businessId = body.text("business").toLongOrNull() ?: 0
        val business = businesses.get(owner, businessId)
        val visitor = visitors.active(body.text("visitor").toLongOrNull() ?: 0)
        if (visitor.businessId != businessId) throw ApiError(HttpStatusCode.BadRequest, "مراجع یافت نشد")
        val date = (body["appointment_date"] as? JsonPrimitive)?.longOrNull
            ?: throw ApiError(HttpStatusCode.BadRequest, "زمان نوبت را انتخاب کنید")
        val duration = (body["service_duration"] as? JsonPrimitive)?.intOrNull
        val record = synchronized(appointments) {
            val usage = billing.usage(owner)
            if (((usage["monthly_remaining"] as JsonPrimitive).intOrNull ?: 0) <= 0) {
                throw ApiError(
                    HttpStatusCode.Conflict,
                    "سهمیه‌ی نوبت‌های این ماه شما تمام شده است. برای ثبت نوبت بیشتر، اشتراک خود را ارتقا دهید.",
                )
            }
            checkSlot(business, businessId, date, duration, null)
            appointments.add(
                businessId, visitor.id, date, "WAITING",
                serviceDuration = duration,
                description = body.text("description").ifBlank { null },
                selectedServices = body.text("selected_services").ifBlank { null },
            )
        }
        call.respondJson(appointmentJson(record, visitor), HttpStatusCode.Created)
    }
    put("/api/appointments/{id}") {
        val owner = accounts.authenticate(call)
        val record = owned(owner, call.parameters["id"]?.toLongOrNull() ?: 0)
        val body = call.receiveJson()
        val date = (body["appointment_date"] as? JsonPrimitive)?.longOrNull
            ?: throw ApiError(HttpStatusCode.BadRequest, "زمان نوبت را انتخاب کنید")
        val duration = (body["service_duration"] as? JsonPrimitive)?.intOrNull
        synchronized(appointments) {
            checkSlot(businesses.get(owner, record.businessId), record.businessId, date, duration, record.id)
            record.appointmentDate = date
            record.serviceDuration = duration
            record.description = body.text("description").ifBlank { null }
            record.selectedServices = body.text("selected_services").ifBlank { null }
            record.updatedAt = System.currentTimeMillis()
        }
        call.respondJson(appointmentJson(record, visitors.get(record.visitorId)))
    }
    patch("/api/appointments/{id}") {
        val owner = accounts.authenticate(call)
        val record = owned(owner, call.parameters["id"]?.toLongOrNull() ?: 0)
        val status = call.receiveJson().text("status")
        if (status !in STATUSES) throw ApiError(HttpStatusCode.BadRequest, "وضعیت نوبت نامعتبر است")
        synchronized(appointments) {
            record.status = status
            record.updatedAt = System.currentTimeMillis()
        }
        call.respondJson(appointmentJson(record, visitors.get(record.visitorId)))
    }
    delete("/api/appointments/{id}") {
        val owner = accounts.authenticate(call)
        val record = owned(owner, call.parameters["id"]?.toLongOrNull() ?: 0)
        appointments.remove(record.id)
        messages.removeForAppointment(record.id)
        call.respondJson(buildJsonObject { put("message", "نوبت حذف شد") })
    }
    // The customers who came (completed appointments) in [date_from, date_to]; a range longer than a year is
    // shortened to the year before date_to (clamped).
    get("/api/businesses/{id}/range-report") {
        val owner = accounts.authenticate(call)
        val businessId = call.parameters["id"]?.toLongOrNull() ?: 0
        businesses.get(owner, businessId)
        val query = call.request.queryParameters
        val to = query["date_to"]?.toLongOrNull()
        var from = query["date_from"]?.toLongOrNull()
        if (from == null || to == null || from > to) throw ApiError(HttpStatusCode.BadRequest, "بازه‌ی تاریخ نامعتبر است")
        val clamped = to - from > MAX_REPORT_DAYS * DAY
        if (clamped) from = to - MAX_REPORT_DAYS * DAY
        val customers = appointments.forBusiness(businessId, from, to)
            .filter { it.status == "COMPLETED" }
            .groupBy { it.visitorId }
            .mapNotNull { (visitorId, list) ->
                visitors.get(visitorId).takeUnless { it.archived }?.let { Triple(it, list.size, list.maxOf { a -> a.appointmentDate }) }
            }
            .let { rows ->
                when (query["ordering"]) {
                    "-last_visit" -> rows.sortedByDescending { it.third }
                    "full_name" -> rows.sortedBy { it.first.fullName }
                    else -> rows.sortedWith(compareByDescending<Triple<VisitorRecord, Int, Long>> { it.second }.thenBy { it.first.fullName })
                }
            }
        val pageSize = (query["page_size"]?.toIntOrNull() ?: 20).coerceIn(1, 100)
        val page = (query["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val totalPages = ((customers.size + pageSize - 1) / pageSize).coerceAtLeast(1)
        call.respondJson(buildJsonObject {
            put("date_from", from)
            put("date_to", to)
            put("clamped", clamped)
            put("customers", JsonArray(customers.drop((page - 1) * pageSize).take(pageSize).map { (visitor, count, last) ->
                buildJsonObject {
                    put("visitor_id", visitor.id)
                    put("full_name", visitor.fullName)
                    put("phone_number", visitor.phoneNumber)
                    put("appointment_count", count)
                    put("last_visit", last)
                }
            }))
            put("customers_total", customers.size)
            put("current_page", page)
            put("total_pages", totalPages)
        })
    }
    post("/api/messages") {
        val owner = accounts.authenticate(call)
        val body = call.receiveJson()
        val record = owned(owner, body.text("appointment").toLongOrNull() ?: 0)
        val type = body.text("message_type")
        val content = body.text("content")
        if (type.isBlank() || content.isBlank()) throw ApiError(HttpStatusCode.BadRequest, "متن پیام را وارد کنید")
        call.respondJson(messageJson(messages.add(record.id, type, content, body.text("business_title"))), HttpStatusCode.Created)
    }
    get("/api/messages") {
        val owner = accounts.authenticate(call)
        val query = call.request.queryParameters
        val businessId = query["business_id"]?.toLongOrNull() ?: 0
        businesses.get(owner, businessId)
        val visitorId = query["visitor_id"]?.toLongOrNull() ?: 0
        val ids = appointments.forBusiness(businessId).filter { it.visitorId == visitorId }.map { it.id }.toSet()
        call.respondJson(JsonArray(messages.forAppointments(ids).map(::messageJson)))
    }
    delete("/api/messages/{id}") {
        val owner = accounts.authenticate(call)
        val message = messages.get(call.parameters["id"]?.toLongOrNull() ?: 0)
        owned(owner, message.appointmentId)
        messages.remove(message.id)
        call.respondJson(buildJsonObject { put("message", "پیام حذف شد") })
    }
    get("/api/service-catalog") {
        val owner = accounts.authenticate(call)
        call.respondJson(JsonArray(catalog.get(owner, call.request.queryParameters["category"].orEmpty()).map(::JsonPrimitive)))
    }
    post("/api/service-catalog") {
        val owner = accounts.authenticate(call)
        val body = call.receiveJson()
        call.respondJson(JsonArray(catalog.add(owner, body.text("category"), body.text("name")).map(::JsonPrimitive)))
    }
}
