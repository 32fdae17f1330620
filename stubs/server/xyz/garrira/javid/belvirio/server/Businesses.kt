// Stand-in for Belvirio's backend server (DESIGN section 6): businesses per owner. A new business, and a change
// to its title, bio, address or logo, goes to the moderation queue ("pending review"); the logo is kept and served
// under /media/logos/. The advanced settings are checked against the owner's plan.
package xyz.garrira.javid.belvirio.server

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respondBytes
import io.ktor.server.routing.Route
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.put
import java.util.Base64
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class Businesses {
    private class Stored(val ownerId: Long, val fields: MutableMap<String, JsonElement>)

    private val businesses = LinkedHashMap<Long, Stored>()
    private val logos = HashMap<String, ByteArray>()
    private var nextId = 1L
    private var nextLogo = 1L

    @Synchronized
    fun ids(owner: User): Set<Long> = businesses.filterValues { it.ownerId == owner.id }.keys.toSet()

    /** The owner's businesses, newest first, a page at a time (404 past the last page, as the app expects). */
    @Synchronized
    fun page(owner: User, page: Int, pageSize: Int): JsonObject {
        val all = businesses.values.filter { it.ownerId == owner.id }.reversed()
        val size = pageSize.coerceIn(1, 100)
        val from = (page - 1) * size
        if (page < 1 || (from >= all.size && page > 1)) throw ApiError(HttpStatusCode.NotFound, "صفحه‌ی نامعتبر")
        val results = all.drop(from).take(size)
        return buildJsonObject {
            put("count", all.size)
            put("next", if (from + size < all.size) JsonPrimitive(page + 1) else JsonNull)
            put("previous", if (page > 1) JsonPrimitive(page - 1) else JsonNull)
            put("results", JsonArray(results.map { JsonObject(it.fields) }))
        }
    }

    @Synchronized
    fun get(owner: User, id: Long): JsonObject = JsonObject(owned(owner, id).fields)

    /** Every business as (owner id, fields): the reminder sweep's list. */
    @Synchronized
    fun all(): List<Pair<Long, JsonObject>> = businesses.values.map { it.ownerId to JsonObject(it.fields) }

    @Synchronized
    fun create(owner: User, body: JsonObject): JsonObject {
        val now = System.currentTimeMillis()
        val id = nextId++
        val fields = LinkedHashMap<String, JsonElement>(DEFAULTS)
        fields["id"] = JsonPrimitive(id)
        fields["unique_code"] = JsonPrimitive("b" + (100_000 + id))
        fields["created_at"] = JsonPrimitive(now)
        apply(owner, fields, body)
        validate(fields)
        submitForReview(fields, now)
        businesses[id] = Stored(owner.id, fields)
        return JsonObject(fields)
    }

    /** Changes the fields the body carries; a changed title, bio, address or a new logo is reviewed again. */
    @Synchronized
    fun update(owner: User, id: Long, body: JsonObject): JsonObject {
        val stored = owned(owner, id)
        val fields = LinkedHashMap(stored.fields)
        val reviewed = REVIEWED.map { fields[it] }
        apply(owner, fields, body)
        validate(fields)
        if (body["logo"].isPresent() || REVIEWED.map { fields[it] } != reviewed) {
            submitForReview(fields, System.currentTimeMillis())
        }
        stored.fields.clear()
        stored.fields.putAll(fields)
        return JsonObject(fields)
    }

    @Synchronized
    fun delete(owner: User, id: Long) {
        owned(owner, id)
        businesses.remove(id)
    }

    @Synchronized
    fun logo(name: String): ByteArray? = logos[name]

    private fun owned(owner: User, id: Long): Stored =
        businesses[id]?.takeIf { it.ownerId == owner.id }
            ?: throw ApiError(HttpStatusCode.NotFound, "کسب‌وکار یافت نشد")

    private fun apply(owner: User, fields: MutableMap<String, JsonElement>, body: JsonObject) {
        for ((key, value) in body) {
            if (key in EDITABLE) fields[key] = value
        }
        val category = fields["category"].text()
        fields["category_label"] = JsonPrimitive(
            CATEGORY_GROUPS.flatMap { it.second }.firstOrNull { it.first == category }?.second ?: category,
        )
        body["logo"].takeIf { it.isPresent() }?.let { logo ->
            val bytes = try {
                Base64.getDecoder().decode(logo.text())
            } catch (e: IllegalArgumentException) {
                throw ApiError(HttpStatusCode.BadRequest, "تصویر لوگو معتبر نیست")
            }
            if (bytes.isEmpty() || bytes.size > MAX_LOGO) throw ApiError(HttpStatusCode.BadRequest, "تصویر لوگو معتبر نیست")
            val name = "${nextLogo++}.png"
            logos[name] = bytes
            fields["logo_path"] = JsonPrimitive("/media/logos/$name")
        }
        // Plan gating of the advanced settings.
        val entitlements = planEntitlements(owner.subscription)
        fun allowed(feature: String) = (entitlements[feature] as? JsonPrimitive)?.booleanOrNull == true
        if (fields["max_appointments_per_hour"].isPresent() && !allowed("capacity_control")) throw locked()
        if (fields["deposit_mode"].text().let { it.isNotEmpty() && it != "NONE" } && !allowed("deposit")) throw locked()
        if (fields["merchant_id"].text().isNotBlank() && !allowed("online_gateway")) throw locked()
        if (fields["reminder_delivery"].text() == "PANEL" && !allowed("auto_reminder_sms")) throw locked()
    }

    private fun validate(fields: Map<String, JsonElement>) {
        fun bad(message: String): Nothing = throw ApiError(HttpStatusCode.BadRequest, message)
        if (fields["title"].text().isBlank()) bad("نام کسب‌وکار را وارد کنید")
        if (fields["category"].text().isBlank()) bad("دسته‌بندی را انتخاب کنید")
        if (!PHONE.matches(fields["phone"].text())) bad("شماره تماس معتبر نیست")
        if (fields["extra_phones"].items().any { !PHONE.matches(it) }) bad("شماره تماس دیگر معتبر نیست")
        val duration = fields["default_service_duration"].int()
        if (duration == null || duration !in 5..480) bad("مدت زمان خدمت باید بین ۵ تا ۴۸۰ دقیقه باشد")
        val start = (fields["work_start_hour"].int() ?: -1) * 60 + (fields["work_start_minute"].int() ?: 0)
        val end = (fields["work_end_hour"].int() ?: -1) * 60 + (fields["work_end_minute"].int() ?: 0)
        if (start < 0 || end > 24 * 60 || start >= end) bad("ساعت پایان کار باید بعد از ساعت شروع باشد")
        if (fields["closed_weekdays"].items().any { it.toIntOrNull() !in 1..7 }) bad("روز تعطیل نامعتبر است")
        if (fields["notice_message"].text().length > 300) bad("متن اطلاعیه حداکثر ۳۰۰ کاراکتر است")
        if ((fields["notice_enabled"] as? JsonPrimitive)?.booleanOrNull == true && fields["notice_message"].text().isBlank()) {
            bad("متن اطلاعیه را وارد کنید")
        }
    }

    private fun submitForReview(fields: MutableMap<String, JsonElement>, now: Long) {
        fields["moderation_status"] = JsonPrimitive("PENDING")
        fields["moderation_status_display"] = JsonPrimitive("در انتظار بررسی")
        fields["moderation_note"] = JsonPrimitive("")
        fields["moderation_submitted_at"] = JsonPrimitive(now)
    }

    private fun locked() = ApiError(HttpStatusCode.Forbidden, "این قابلیت در پلن فعلی شما فعال نیست")

    private fun JsonElement?.isPresent() = this != null && this != JsonNull && !(this is JsonPrimitive && contentOrNull.isNullOrEmpty())
    private fun JsonElement?.text(): String = (this as? JsonPrimitive)?.contentOrNull ?: ""
    private fun JsonElement?.int(): Int? = (this as? JsonPrimitive)?.intOrNull
    private fun JsonElement?.items(): List<String> =
        (this as? JsonArray)?.map { it.jsonPrimitive.content } ?: emptyList()

    companion object {
        private val PHONE = Regex("0\\d{10}")
        private const val MAX_LOGO = 2 * 1024 * 1024
        private val REVIEWED = listOf("title", "bio", "address")
        private val EDITABLE = setOf(
            "title", "category", "phone", "extra_phones", "address", "default_service_duration",
            "work_start_hour", "work_end_hour", "work_start_minute", "work_end_minute", "closed_weekdays",
            "allow_anonymous_view", "notify_owner_by_sms", "bio", "max_appointments_per_hour", "deposit_mode",
            "deposit_amount", "accepted_payment_methods", "card_number", "card_owner_name", "merchant_id",
            "payment_link", "notice_enabled", "notice_message", "reminder_delivery", "services",
            "allow_client_add_service", "notification_enabled", "notification_minutes_before", "enable_reminder_sms",
            "reminder_template",
        )
        private val DEFAULTS: Map<String, JsonElement> = buildJsonObject {
            put("title", ""); put("category", ""); put("phone", "")
            put("extra_phones", JsonArray(emptyList())); put("address", ""); put("logo_path", "")
            put("default_service_duration", 30)
            put("work_start_hour", 9); put("work_end_hour", 21); put("work_start_minute", 0); put("work_end_minute", 0)
            put("closed_weekdays", JsonArray(emptyList())); put("notification_enabled", false)
            put("notification_minutes_before", 30); put("allow_anonymous_view", false); put("notify_owner_by_sms", false)
            put("accepted_payment_methods", JsonArray(emptyList())); put("max_appointments_per_hour", JsonNull)
            put("deposit_mode", "NONE"); put("deposit_amount", 0); put("merchant_id", ""); put("payment_link", "")
            put("card_number", ""); put("card_owner_name", ""); put("bio", ""); put("is_locked", false)
            put("notice_enabled", false); put("notice_message", ""); put("enable_reminder_sms", false)
            put("reminder_delivery", "MANUAL"); put("reminder_template", "classic")
            put("services", JsonArray(emptyList())); put("allow_client_add_service", false)
        }

        /** (title, [(value, label)]): the categories the app offers. */
        val CATEGORY_GROUPS = listOf(
            "زیبایی و آرایش" to listOf(
                "barbershop" to "آرایشگاه مردانه", "beauty_salon" to "سالن زیبایی", "nail_salon" to "کاشت ناخن",
            ),
            "سلامت و درمان" to listOf(
                "doctor" to "مطب پزشک", "dentist" to "دندان‌پزشکی", "psychologist" to "مشاوره و روان‌شناسی",
                "physiotherapy" to "فیزیوتراپی", "veterinary" to "دامپزشکی",
            ),
            "خدمات" to listOf(
                "lawyer" to "دفتر وکالت", "tutor" to "آموزش و تدریس", "car_service" to "خدمات خودرو", "other" to "سایر",
            ),
        )
    }
}

fun Route.businessRoutes(accounts: Accounts, businesses: Businesses, appointments: Appointments) {
    get("/api/businesses") {
        val owner = accounts.authenticate(call)
        val page = call.request.queryParameters["page"]?.toIntOrNull() ?: 1
        val pageSize = call.request.queryParameters["page_size"]?.toIntOrNull() ?: 20
        call.respondJson(businesses.page(owner, page, pageSize))
    }
    post("/api/businesses") {
        val owner = accounts.authenticate(call)
        call.respondJson(businesses.create(owner, call.receiveJson()), HttpStatusCode.Created)
    }
    get("/api/businesses/{id}") {
        val owner = accounts.authenticate(call)
        call.respondJson(businesses.get(owner, call.parameters["id"]?.toLongOrNull() ?: 0))
    }
    put("/api/businesses/{id}") {
        val owner = accounts.authenticate(call)
        call.respondJson(businesses.update(owner, call.parameters["id"]?.toLongOrNull() ?: 0, call.receiveJson()))
    }
    delete("/api/businesses/{id}") {
        val owner = accounts.authenticate(call)
        val id = call.parameters["id"]?.toLongOrNull() ?: 0
        businesses.delete(owner, id)
        appointments.removeBusiness(id)
        call.respondJson(buildJsonObject { put("message", "کسب‌وکار حذف شد") })
    }
    // Counts of the business's appointments dated in [date_from, date_to] (epoch ms).
    get("/api/businesses/{id}/stats") {
        val owner = accounts.authenticate(call)
        val id = call.parameters["id"]?.toLongOrNull() ?: 0
        businesses.get(owner, id)
        val from = call.request.queryParameters["date_from"]?.toLongOrNull() ?: Long.MIN_VALUE
        val to = call.request.queryParameters["date_to"]?.toLongOrNull() ?: Long.MAX_VALUE
        val list = appointments.forBusiness(id, from, to)
        call.respondJson(buildJsonObject {
            put("total_appointments", list.size)
            put("completed_appointments", list.count { it.status == "COMPLETED" })
            put("no_show_appointments", list.count { it.status == "NO_SHOW" })
            put("cancelled_appointments", list.count { it.status == "CANCELLED" })
            put("total_visitors", list.map { it.visitorId }.distinct().size)
        })
    }
    get("/api/business-categories") {
        accounts.authenticate(call)
        call.respondJson(buildJsonObject {
            put("groups", buildJsonArray {
                Businesses.CATEGORY_GROUPS.forEach { (title, categories) ->
                    add(buildJsonObject {
                        put("title", title)
                        put("categories", buildJsonArray {
                            categories.forEach { (value, label) ->
                                add(buildJsonObject { put("value", value); put("label", label) })
                            }
                        })
                    })
                }
            })
        })
    }
    get("/media/logos/{name}") {
        val bytes = businesses.logo(call.parameters["name"] ?: "") ?: throw ApiError(HttpStatusCode.NotFound, "یافت نشد")
        call.respondBytes(bytes, ContentType.Image.PNG)
    }
}
