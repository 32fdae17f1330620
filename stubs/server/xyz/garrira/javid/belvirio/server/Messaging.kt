// Stand-in for Belvirio's backend server (DESIGN section 6): reminders and promo campaigns are recorded in SMS and
// push logs instead of being sent. Reminders go out when a waiting appointment's lead time comes (the owner's push
// when notifications are on; the customer's panel SMS when panel delivery is chosen). An SMS is paid from the plan's
// monthly quota, then from the wallet bought with packs; with neither it is skipped (SKIPPED_QUOTA).
// Campaigns are sent in the background: SENDING until every recipient is done, then DONE.
package xyz.garrira.javid.belvirio.server

import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.server.application.ApplicationCall
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import xyz.garrira.javid.belvirio.core.utils.DateTimeUtils
import xyz.garrira.javid.belvirio.domain.model.business.PanelSmsSuffix
import xyz.garrira.javid.belvirio.domain.model.business.ReminderTemplates
import xyz.garrira.javid.belvirio.domain.model.business.SmsSegments

/** The plan's SMS (message parts) a month for panel reminders and campaigns; none on an expired subscription. */
fun smsQuota(subscription: Subscription): Int =
    if (System.currentTimeMillis() < subscription.endsAt && subscription.plan.id >= 3) 500 else 0

class Messaging(
    private val accounts: Accounts,
    private val billing: Billing,
    private val businesses: Businesses,
    private val appointments: Appointments,
    private val visitors: Visitors,
) {
    private class SmsLog(
        val id: Long,
        val businessId: Long,
        val visitor: String?,
        val phone: String,
        val text: String,
        val status: String,
        val errorDetail: String?,
        val sentAt: Long,
        /** Parts paid from the monthly quota (0 when paid from the wallet or not sent). */
        val fromQuota: Int,
    )

    private class PushLog(val id: Long, val businessId: Long, val title: String, val body: String, val sentAt: Long)

    private class Campaign(
        val id: Long,
        val businessId: Long,
        val audience: String,
        val message: String,
        val recipients: Int,
        val createdAt: Long,
    ) {
        var status = "SENDING"
        var sent = 0
        var failed = 0
        var skipped = 0
    }

    private val smsLogs = ArrayList<SmsLog>()
    private val pushLogs = ArrayList<PushLog>()
    private val campaigns = ArrayList<Campaign>()
    private val reminded = HashMap<Long, Long>() // appointment id → the appointment time it was reminded for
    private var nextId = 1L
    private val sender = Executors.newSingleThreadScheduledExecutor { Thread(it, "belvirio-messaging").apply { isDaemon = true } }

    /** Starts the reminder sweep (every 15 s). */
    fun start() {
        sender.scheduleWithFixedDelay({ runCatching { sendDueReminders(System.currentTimeMillis()) } }, 15, 15, TimeUnit.SECONDS)
    }

    fun stop() {
        sender.shutdownNow()
    }

    /** Reminds every waiting appointment whose lead time (the business's minutes before) has come, once per time. */
    @Synchronized
    fun sendDueReminders(now: Long) {
        for ((ownerId, business) in businesses.all()) {
            val owner = accounts.user(ownerId) ?: continue
            val businessId = business.num("id")
            val minutes = business.num("notification_minutes_before")
            for (appointment in appointments.forBusiness(businessId, now, now + minutes * 60_000)) {
                if (appointment.status != "WAITING" || reminded[appointment.id] == appointment.appointmentDate) continue
                reminded[appointment.id] = appointment.appointmentDate
                val contact = visitors.search(businessId, "").firstOrNull { it.id == appointment.visitorId }
                val time = DateTimeUtils.formatTime(appointment.appointmentDate)
                if (business.flag("notification_enabled")) {
                    pushLogs += PushLog(
                        nextId++, businessId, "یادآوری نوبت",
                        "نوبت ${contact?.fullName ?: "مشتری"} ساعت $time ($minutes دقیقه‌ی دیگر)", now,
                    )
                }
                if (business.flag("enable_reminder_sms") && business.text("reminder_delivery") == "PANEL") {
                    val text = ReminderTemplates.byKey(business.text("reminder_template")).text
                        .replace("{visitor}", contact?.fullName ?: "مشتری")
                        .replace("{business}", business.text("title"))
                        .replace("{time}", time)
                        .replace("{date}", DateTimeUtils.formatDate(appointment.appointmentDate))
                        .replace("{minutes}", minutes.toString())
                    sms(owner, businessId, contact, PanelSmsSuffix.sign(text), now)
                }
            }
        }
    }

    /** Records an SMS: sent when the phone is valid and the quota or the wallet pays for it, else failed or skipped. */
    private fun sms(owner: User, businessId: Long, visitor: VisitorRecord?, text: String, now: Long): String {
        val parts = SmsSegments.parts(text)
        val name = visitor?.fullName
        val phone = visitor?.phoneNumber.orEmpty()
        val log = when {
            !PHONE.matches(phone) -> SmsLog(nextId++, businessId, name, phone, text, FAILED, "شماره‌ی موبایل مشتری معتبر نیست", now, 0)
            quotaLeft(owner) >= parts -> SmsLog(nextId++, businessId, name, phone, text, SENT, null, now, parts)
            billing.spendSms(owner, parts) -> SmsLog(nextId++, businessId, name, phone, text, SENT, null, now, 0)
            else -> SmsLog(nextId++, businessId, name, phone, text, SKIPPED, "اعتبار پیامک کافی نیست", now, 0)
        }
        smsLogs += log
        return log.status
    }

    private fun quotaUsed(owner: User): Int {
        val monthStart = LocalDate.now().withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val ids = businesses.ids(owner)
        return smsLogs.filter { it.businessId in ids && it.sentAt >= monthStart }.sumOf { it.fromQuota }
    }

    private fun quotaLeft(owner: User): Int = (smsQuota(owner.subscription) - quotaUsed(owner)).coerceAtLeast(0)

    @Synchronized
    fun smsLogs(owner: User, businessId: Long, query: Parameters): JsonObject {
        businesses.get(owner, businessId)
        val q = LogQuery(query)
        val logs = smsLogs.filter {
            it.businessId == businessId && it.sentAt in q.from..q.to && (q.status.isEmpty() || it.status == q.status) &&
                (q.search.isEmpty() || it.visitor.orEmpty().contains(q.search) || it.phone.contains(q.search))
        }.reversed()
        return page(logs, q.page) { log ->
            buildJsonObject {
                put("id", log.id)
                put("visitor", log.visitor)
                put("message_text", log.text)
                put("status", log.status)
                put("error_detail", log.errorDetail)
                put("sent_at", log.sentAt)
            }
        }
    }

    @Synchronized
    fun smsSummary(owner: User, businessId: Long, query: Parameters): JsonObject {
        businesses.get(owner, businessId)
        val q = LogQuery(query)
        val logs = smsLogs.filter { it.businessId == businessId && it.sentAt in q.from..q.to }
        return buildJsonObject {
            put("sent", logs.count { it.status == SENT })
            put("failed", logs.count { it.status == FAILED })
            put("skipped", logs.count { it.status == SKIPPED })
            put("used", quotaUsed(owner))
            put("quota", smsQuota(owner.subscription))
            put("remaining", quotaLeft(owner))
            put("wallet", billing.smsWallet(owner))
            put("unlimited", false)
        }
    }

    @Synchronized
    fun pushLogs(owner: User, businessId: Long, query: Parameters): JsonObject {
        businesses.get(owner, businessId)
        val q = LogQuery(query)
        val logs = pushLogs.filter {
            it.businessId == businessId && it.sentAt in q.from..q.to && (q.status.isEmpty() || q.status == SENT) &&
                (q.search.isEmpty() || it.body.contains(q.search))
        }.reversed()
        return page(logs, q.page) { log ->
            buildJsonObject {
                put("id", log.id)
                put("visitor", JsonNull) // pushes go to the owner
                put("title", log.title)
                put("body", log.body)
                put("status", SENT)
                put("error_detail", JsonNull)
                put("sent_at", log.sentAt)
            }
        }
    }

    @Synchronized
    fun pushSummary(owner: User, businessId: Long, query: Parameters): JsonObject {
        businesses.get(owner, businessId)
        val q = LogQuery(query)
        return buildJsonObject {
            put("sent", pushLogs.count { it.businessId == businessId && it.sentAt in q.from..q.to })
            put("failed", 0)
        }
    }

    @Synchronized
    fun promoOverview(owner: User, businessId: Long): JsonObject {
        businesses.get(owner, businessId)
        val now = System.currentTimeMillis()
        return buildJsonObject {
            put("max_message_chars", PROMO_MAX_CHARS)
            put("ready_texts", JsonArray(READY_TEXTS.map(::JsonPrimitive)))
            put("audiences", JsonArray(AUDIENCES.map { (key, label) ->
                buildJsonObject {
                    put("key", key)
                    put("label", label)
                    put("count", audience(businessId, key, now).size)
                }
            }))
            put("enabled", promoAllowed(owner))
            put("balance", balance(owner))
            put("campaigns", JsonArray(campaigns.filter { it.businessId == businessId }.reversed().map(::campaignJson)))
        }
    }

    @Synchronized
    fun promoPreview(owner: User, businessId: Long, body: JsonObject): JsonObject {
        val title = businesses.get(owner, businessId).text("title")
        val message = checkedPromo(owner, body)
        val texts = audience(businessId, body.text("audience"), System.currentTimeMillis()).map { promoText(message, it, title) }
        return buildJsonObject {
            put("recipient_count", texts.size)
            put("parts", texts.maxOfOrNull(SmsSegments::parts) ?: 0)
            put("cost", texts.sumOf(SmsSegments::parts))
            put("balance", balance(owner))
            put("enough", texts.sumOf(SmsSegments::parts) <= balance(owner))
        }
    }

    /** Starts a campaign: the credit must cover every recipient's message; they are sent one by one in the background. */
    @Synchronized
    fun sendPromo(owner: User, businessId: Long, body: JsonObject): JsonObject {
        val title = businesses.get(owner, businessId).text("title")
        val message = checkedPromo(owner, body)
        val now = System.currentTimeMillis()
        val recipients = audience(businessId, body.text("audience"), now)
        if (recipients.isEmpty()) throw ApiError(HttpStatusCode.BadRequest, "در این گروه مشتری‌ای با شماره‌ی معتبر نیست.")
        if (recipients.sumOf { SmsSegments.parts(promoText(message, it, title)) } > balance(owner)) {
            throw ApiError(HttpStatusCode.PaymentRequired, "اعتبار پیامک کافی نیست؛ بسته‌ی پیامک تهیه کنید.")
        }
        val campaign = Campaign(nextId++, businessId, body.text("audience"), message, recipients.size, now)
        campaigns += campaign
        recipients.forEachIndexed { index, contact ->
            sender.schedule({ deliver(owner, campaign, contact, title, index == recipients.lastIndex) }, 300L + index * 100L, TimeUnit.MILLISECONDS)
        }
        return campaignJson(campaign)
    }

    @Synchronized
    private fun deliver(owner: User, campaign: Campaign, contact: VisitorRecord, title: String, last: Boolean) {
        when (sms(owner, campaign.businessId, contact, promoText(campaign.message, contact, title), System.currentTimeMillis())) {
            SENT -> campaign.sent++
            FAILED -> campaign.failed++
            else -> campaign.skipped++
        }
        if (last) campaign.status = "DONE"
    }

    @Synchronized
    fun campaign(owner: User, businessId: Long, campaignId: Long): JsonObject {
        businesses.get(owner, businessId)
        val campaign = campaigns.firstOrNull { it.id == campaignId && it.businessId == businessId }
            ?: throw ApiError(HttpStatusCode.NotFound, "کمپین یافت نشد")
        return campaignJson(campaign)
    }

    private fun checkedPromo(owner: User, body: JsonObject): String {
        val message = body.text("message")
        if (message.isBlank()) throw ApiError(HttpStatusCode.BadRequest, "متن پیامک را بنویسید.")
        if (message.length > PROMO_MAX_CHARS) throw ApiError(HttpStatusCode.BadRequest, "متن پیامک حداکثر ۲۵۰ کاراکتر است.")
        if (!promoAllowed(owner)) throw ApiError(HttpStatusCode.Forbidden, "پیامک تبلیغاتی در پلن فعلی شما فعال نیست.")
        return message
    }

    private fun promoAllowed(owner: User): Boolean =
        (planEntitlements(owner.subscription)["promotional_sms"] as? JsonPrimitive)?.booleanOrNull == true

    private fun balance(owner: User): Int = quotaLeft(owner) + billing.smsWallet(owner)

    private fun promoText(message: String, visitor: VisitorRecord, title: String): String =
        PanelSmsSuffix.sign(message.replace("{name}", visitor.fullName).replace("{business}", title))

    /** The audience's customers with a valid mobile number. */
    private fun audience(businessId: Long, key: String, now: Long): List<VisitorRecord> {
        val withPhone = visitors.search(businessId, "").filter { PHONE.matches(it.phoneNumber) }
        val lastVisit = appointments.forBusiness(businessId, to = now)
            .groupBy { it.visitorId }.mapValues { (_, list) -> list.maxOf { it.appointmentDate } }
        return when (key) {
            "all" -> withPhone
            "recent" -> withPhone.filter { (lastVisit[it.id] ?: 0) >= now - 30 * DAY }
            "inactive" -> withPhone.filter { (lastVisit[it.id] ?: 0) < now - 90 * DAY }
            else -> throw ApiError(HttpStatusCode.BadRequest, "گروه مخاطبان نامعتبر است.")
        }
    }

    private fun campaignJson(campaign: Campaign) = buildJsonObject {
        put("id", campaign.id)
        put("status", campaign.status)
        put("audience", campaign.audience)
        put("message", campaign.message)
        put("recipient_count", campaign.recipients)
        put("sent_count", campaign.sent)
        put("failed_count", campaign.failed)
        put("skipped_count", campaign.skipped)
        put("created_at", campaign.createdAt)
    }

    private fun <T> page(items: List<T>, page: Int, json: (T) -> JsonObject): JsonObject {
        if (page < 1 || (page > 1 && (page - 1) * PAGE_SIZE >= items.size)) throw ApiError(HttpStatusCode.NotFound, "صفحه‌ی نامعتبر")
        val from = (page - 1) * PAGE_SIZE
        return buildJsonObject {
            put("count", items.size)
            put("next", if (from + PAGE_SIZE < items.size) JsonPrimitive((page + 1).toString()) else JsonNull)
            put("previous", if (page > 1) JsonPrimitive((page - 1).toString()) else JsonNull)
            put("results", JsonArray(items.drop(from).take(PAGE_SIZE).map(json)))
        }
    }

    private class LogQuery(parameters: Parameters) {
        val page = parameters["page"]?.toIntOrNull() ?: 1
        val status = parameters["status"].orEmpty()
        val from = parameters["date_from"]?.toLongOrNull() ?: Long.MIN_VALUE
        val to = parameters["date_to"]?.toLongOrNull() ?: Long.MAX_VALUE
        val search = parameters["search"].orEmpty().trim()
    }

    private companion object {
        const val SENT = "SENT"
        const val FAILED = "FAILED"
        const val SKIPPED = "SKIPPED_QUOTA"
        const val PAGE_SIZE = 20
        const val PROMO_MAX_CHARS = 250
        const val DAY = 24 * 60 * 60 * 1000L
        val PHONE = Regex("09\\d{9}")
        val AUDIENCES = listOf(
            "all" to "همه‌ی مشتریان",
            "recent" to "مشتریان ۳۰ روز اخیر",
            "inactive" to "مشتریانی که ۹۰ روز نیامده‌اند",
        )
        val READY_TEXTS = listOf(
            "{name} عزیز، این هفته با ۲۰٪ تخفیف در {business} منتظر شما هستیم",
            "{name} عزیز، مدتی است شما را ندیده‌ایم؛ برای رزرو نوبت با ما تماس بگیرید",
            "{name} عزیز، نوبت‌های آخر هفته‌ی {business} در حال تکمیل است؛ زودتر رزرو کنید",
        )
    }
}

private fun JsonObject.num(name: String): Long = (get(name) as? JsonPrimitive)?.longOrNull ?: 0
private fun JsonObject.flag(name: String): Boolean = (get(name) as? JsonPrimitive)?.booleanOrNull == true

private fun ApplicationCall.businessId(): Long = parameters["id"]?.toLongOrNull() ?: 0

fun Route.messagingRoutes(accounts: Accounts, messaging: Messaging) {
    get("/api/businesses/{id}/sms-logs") {
        call.respondJson(messaging.smsLogs(accounts.authenticate(call), call.businessId(), call.request.queryParameters))
    }
    get("/api/businesses/{id}/sms-summary") {
        call.respondJson(messaging.smsSummary(accounts.authenticate(call), call.businessId(), call.request.queryParameters))
    }
    get("/api/businesses/{id}/push-logs") {
        call.respondJson(messaging.pushLogs(accounts.authenticate(call), call.businessId(), call.request.queryParameters))
    }
    get("/api/businesses/{id}/push-summary") {
        call.respondJson(messaging.pushSummary(accounts.authenticate(call), call.businessId(), call.request.queryParameters))
    }
    get("/api/businesses/{id}/promo") {
        call.respondJson(messaging.promoOverview(accounts.authenticate(call), call.businessId()))
    }
    post("/api/businesses/{id}/promo/preview") {
        val owner = accounts.authenticate(call)
        call.respondJson(messaging.promoPreview(owner, call.businessId(), call.receiveJson()))
    }
    post("/api/businesses/{id}/promo/campaigns") {
        val owner = accounts.authenticate(call)
        call.respondJson(messaging.sendPromo(owner, call.businessId(), call.receiveJson()), HttpStatusCode.Created)
    }
    get("/api/businesses/{id}/promo/campaigns/{campaignId}") {
        val owner = accounts.authenticate(call)
        val campaignId = call.parameters["campaignId"]?.toLongOrNull() ?: 0
        call.respondJson(messaging.campaign(owner, call.businessId(), campaignId))
    }
}
