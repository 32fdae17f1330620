// Stand-in for Belvirio's backend server (DESIGN section 6): the visitors of each business. A phone number is
// unique among a business's visitors; an archived visitor leaves the lists (and frees its number).
package xyz.garrira.javid.belvirio.server

import io.ktor.http.HttpStatusCode
import io.ktor.server.routing.Route
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.put
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class VisitorRecord(
    val id: Long,
    val businessId: Long,
    var fullName: String,
    var phoneNumber: String,
    val createdAt: Long,
    var archived: Boolean = false,
)

class Visitors {
    private val records = LinkedHashMap<Long, VisitorRecord>()
    private var nextId = 1L

    @Synchronized
    fun add(businessId: Long, fullName: String, phoneNumber: String): VisitorRecord {
        val name = fullName.trim()
        val phone = digits(phoneNumber.trim())
        check(businessId, name, phone, null)
        val record = VisitorRecord(nextId++, businessId, name, phone, System.currentTimeMillis())
        records[record.id] = record
        return record
    }

    @Synchronized
    fun update(id: Long, fullName: String, phoneNumber: String): VisitorRecord {
        val record = active(id)
        val name = fullName.trim()
        val phone = digits(phoneNumber.trim())
        check(record.businessId, name, phone, id)
        record.fullName = name
        record.phoneNumber = phone
        return record
    }

    @Synchronized
    fun archive(id: Long) {
        active(id).archived = true
    }

    /** The visitor, archived or not; 404 when there is none. */
    @Synchronized
    fun get(id: Long): VisitorRecord = records[id] ?: throw notFound()

    /** The visitor unless archived; 404 otherwise. */
    @Synchronized
    fun active(id: Long): VisitorRecord = records[id]?.takeUnless { it.archived } ?: throw notFound()

    /** The business's visitors whose name or phone contains [search], newest first. */
    @Synchronized
    fun search(businessId: Long, search: String): List<VisitorRecord> {
        val query = digits(search.trim())
        return records.values.filter {
            it.businessId == businessId && !it.archived &&
                (query.isEmpty() || it.fullName.contains(query, ignoreCase = true) || it.phoneNumber.contains(query))
        }.reversed()
    }

    private fun check(businessId: Long, name: String, phone: String, self: Long?) {
        if (name.isBlank()) throw ApiError(HttpStatusCode.BadRequest, "نام مراجع را وارد کنید")
        if (!PHONE.matches(phone)) throw ApiError(HttpStatusCode.BadRequest, "شماره موبایل معتبر نیست")
        if (records.values.any { it.businessId == businessId && !it.archived && it.phoneNumber == phone && it.id != self }) {
            throw ApiError(HttpStatusCode.Conflict, "مراجعی با این شماره موبایل قبلاً ثبت شده است")
        }
    }

    private fun notFound() = ApiError(HttpStatusCode.NotFound, "مراجع یافت نشد")

    companion object {
        private val PHONE = Regex("^09\\d{9}$")

        /** Persian and Arabic digits as Latin ones. */
        fun digits(text: String): String = text.map {
            when (it) {
                in '۰'..'۹' -> '0' + (it - '۰')
                in '٠'..'٩' -> '0' + (it - '٠')
                else -> it
            }
        }.joinToString("")
    }
}

fun visitorJson(visitor: VisitorRecord) = buildJsonObject {
    put("id", visitor.id)
    put("full_name", visitor.fullName)
    put("phone_number", visitor.phoneNumber)
    put("created_at", visitor.createdAt)
}

/** One page of [items] in the app's page form ({count, next, previous, results}); past the end it is empty. */
fun <T> appPageJson(items: List<T>, page: Int, pageSize: Int, json: (T) -> JsonObject): JsonObject {
    val size = pageSize.coerceIn(1, 100)
    val number = page.coerceAtLeast(1)
    val from = (number - 1) * size
    return buildJsonObject {
        put("count", items.size)
        put("next", if (from + size < items.size) JsonPrimitive(number + 1) else JsonNull)
        put("previous", if (number > 1) JsonPrimitive(number - 1) else JsonNull)
        put("results", JsonArray(items.drop(from).take(size).map(json)))
    }
}

fun Route.visitorRoutes(accounts: Accounts, businesses: Businesses, visitors: Visitors) {
    get("/api/visitors") {
        val owner = accounts.authenticate(call)
        val businessId = call.request.queryParameters["business_id"]?.toLongOrNull() ?: 0
        businesses.get(owner, businessId)
        val page = call.request.queryParameters["page"]?.toIntOrNull() ?: 1
        val pageSize = call.request.queryParameters["page_size"]?.toIntOrNull() ?: 20
        val list = visitors.search(businessId, call.request.queryParameters["search"].orEmpty())
        call.respondJson(appPageJson(list, page, pageSize, ::visitorJson))
    }
    post("/api/visitors") {
        val owner = accounts.authenticate(call)
        val body = call.receiveJson()
        val businessId = body.text("business").toLongOrNull() ?: 0
        businesses.get(owner, businessId)
        call.respondJson(visitorJson(visitors.add(businessId, body.text("full_name"), body.text("phone_number"))), HttpStatusCode.Created)
    }
    get("/api/visitors/{id}") {
        val owner = accounts.authenticate(call)
        val visitor = visitors.active(call.parameters["id"]?.toLongOrNull() ?: 0)
        businesses.get(owner, visitor.businessId)
        call.respondJson(visitorJson(visitor))
    }
    put("/api/visitors/{id}") {
        val owner = accounts.authenticate(call)
        val id = call.parameters["id"]?.toLongOrNull() ?: 0
        businesses.get(owner, visitors.active(id).businessId)
        val body = call.receiveJson()
        call.respondJson(visitorJson(visitors.update(id, body.text("full_name"), body.text("phone_number"))))
    }
    delete("/api/visitors/{id}") {
        val owner = accounts.authenticate(call)
        val id = call.parameters["id"]?.toLongOrNull() ?: 0
        businesses.get(owner, visitors.active(id).businessId)
        visitors.archive(id)
        call.respondJson(buildJsonObject { put("message", "مراجع بایگانی شد") })
    }
}
