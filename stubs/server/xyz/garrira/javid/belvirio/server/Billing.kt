// Stand-in for Belvirio's backend server (DESIGN section 6): plans, entitlements by plan, the month's appointment
// usage, and payments. The gateway is a billing service that cannot be had here: its payment page always answers
// unpaid, the store verification always refuses, and nothing grants a plan.
package xyz.garrira.javid.belvirio.server

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.response.respondText
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import java.security.SecureRandom
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.put

val PLANS = listOf(
    TRIAL_PLAN,
    Plan(2, "پایه", 290_000, "تومان", "درگاه آنلاین، بیعانه، کنترل ظرفیت و ۳۰۰ نوبت در ماه"),
    Plan(3, "حرفه‌ای", 590_000, "تومان", "همه‌ی قابلیت‌ها، پیامک تبلیغاتی و یادآوری خودکار، ۱۰۰۰ نوبت در ماه"),
)

/** What the subscription's plan allows; an expired subscription allows the trial's features with no quota. */
fun planEntitlements(subscription: Subscription): Map<String, JsonElement> {
    val valid = System.currentTimeMillis() < subscription.endsAt
    val plan = subscription.plan.id
    return mapOf(
        "capacity_control" to JsonPrimitive(true),
        "deposit" to JsonPrimitive(true),
        "online_gateway" to JsonPrimitive(valid && plan >= 2),
        "promotional_sms" to JsonPrimitive(valid && plan >= 3),
        "auto_reminder_sms" to JsonPrimitive(valid && plan >= 3),
        "appointments_quota" to JsonPrimitive(if (!valid) 0 else when (plan) { 1 -> 100; 2 -> 300; else -> 1000 }),
    )
}

class Billing(private val businesses: Businesses, private val appointments: Appointments) {
    private class Payment(val trackId: Long, val user: User, val planId: Int, val amount: Long, val pack: AddonPack? = null) {
        var paid = false
    }

    private val random = SecureRandom()
    private val payments = HashMap<Long, Payment>()
    private val smsWallet = HashMap<Long, Int>()
    private val appointmentWallet = HashMap<Long, Int>()

    /** Appointments booked this month in the user's businesses against the plan's monthly quota. */
    fun usage(user: User): JsonObject {
        val monthStart = LocalDate.now().withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val used = appointments.createdSince(businesses.ids(user), monthStart)
        val quota = (planEntitlements(user.subscription)["appointments_quota"] as JsonPrimitive).intOrNull ?: 0
        return buildJsonObject {
            put("used", used)
            put("quota", quota)
            put("monthly_remaining", (quota - used).coerceAtLeast(0))
            put("wallet", synchronized(this) { appointmentWallet[user.id] ?: 0 })
        }
    }

    /** A payment for a paid plan; its page lives on this server and never reports paid. */
    @Synchronized
    fun createPayment(user: User, planId: Int): Long {
        val plan = PLANS.firstOrNull { it.id == planId } ?: throw ApiError(HttpStatusCode.NotFound, "پلن یافت نشد")
        if (plan.price <= 0) throw ApiError(HttpStatusCode.BadRequest, "سرویس آزمایشی قابل خرید و با تمدید نیست")
        var trackId: Long
        do trackId = 1_000_000 + random.nextInt(9_000_000).toLong() while (trackId in payments)
        payments[trackId] = Payment(trackId, user, plan.id, plan.price)
        return trackId
    }

    /** A payment for an add-on pack; like a plan's, its page never reports paid. */
    @Synchronized
    fun createAddonPayment(user: User, packId: Int): Long {
        val pack = ADDON_PACKS.firstOrNull { it.id == packId } ?: throw ApiError(HttpStatusCode.NotFound, "بسته یافت نشد")
        var trackId: Long
        do trackId = 1_000_000 + random.nextInt(9_000_000).toLong() while (trackId in payments)
        payments[trackId] = Payment(trackId, user, 0, pack.price, pack)
        return trackId
    }

    /**
     * What the gateway's verified confirmation of a payment does, once: the plan starts for 30 days, or the pack's
     * credit is added. The gateway cannot be had here, so no route calls this; only a test that plays the gateway does.
     */
    @Synchronized
    fun confirmPaid(trackId: Long) {
        val payment = payments[trackId] ?: throw ApiError(HttpStatusCode.NotFound, "پرداخت یافت نشد")
        if (payment.paid) return
        payment.paid = true
        val user = payment.user
        val pack = payment.pack
        if (pack == null) {
            val now = System.currentTimeMillis()
            val plan = PLANS.first { it.id == payment.planId }
            user.subscription = Subscription(user.subscription.id, plan, now, now + 30L * 24 * 60 * 60 * 1000)
        } else {
            smsWallet.merge(user.id, pack.sms, Int::plus)
            appointmentWallet.merge(user.id, pack.appointments, Int::plus)
        }
    }

    /** SMS bought with packs, beyond the plan's monthly quota. */
    @Synchronized
    fun smsWallet(user: User): Int = smsWallet[user.id] ?: 0

    /** Takes [count] SMS from the wallet; false, and nothing taken, when it holds fewer. */
    @Synchronized
    fun spendSms(user: User, count: Int): Boolean {
        val left = smsWallet(user)
        if (left < count) return false
        smsWallet[user.id] = left - count
        return true
    }

    @Synchronized
    fun isPayment(trackId: Long) = trackId in payments
}

fun Route.billingRoutes(accounts: Accounts, billing: Billing) {
    get("/api/plans") {
        accounts.authenticate(call)
        call.respondJson(JsonArray(PLANS.map(::planJson)))
    }
    get("/api/entitlements") {
        val user = accounts.authenticate(call)
        call.respondJson(buildJsonObject {
            put("entitlements", JsonObject(planEntitlements(user.subscription)))
            put("usage", buildJsonObject { put("appointments", billing.usage(user)) })
            put("coming_soon", JsonArray(emptyList()))
        })
    }
    get("/api/usage") {
        call.respondJson(billing.usage(accounts.authenticate(call)))
    }
    post("/api/payments/plan") {
        val user = accounts.authenticate(call)
        val planId = call.receiveJson().text("plan_id").toIntOrNull() ?: 0
        call.respondPaymentLink(billing.createPayment(user, planId))
    }
    // The gateway's page: the gateway cannot be had here, so the payment stays unpaid.
    get("/pay/{trackId}") {
        val trackId = call.parameters["trackId"]?.toLongOrNull() ?: 0
        if (!billing.isPayment(trackId)) throw ApiError(HttpStatusCode.NotFound, "پرداخت یافت نشد")
        call.respondText(
            "<!doctype html><html lang=\"fa\" dir=\"rtl\"><meta charset=\"utf-8\"><title>پرداخت</title>" +
                "<body><h1>پرداخت انجام نشد</h1><p>درگاه پرداخت در این محیط در دسترس نیست. " +
                "وضعیت پرداخت $trackId: پرداخت‌نشده.</p></body></html>",
            ContentType.Text.Html.withParameter("charset", "utf-8"),
            HttpStatusCode.PaymentRequired,
        )
    }
    post("/api/store/{store}/intent") {
        accounts.authenticate(call)
        val body = call.receiveJson()
        call.respondJson(buildJsonObject {
            put("sku", "${body.text("kind")}_${body.text("id")}")
            put("payload", java.util.UUID.randomUUID().toString())
        })
    }
    post("/api/store/{store}/verify") {
        accounts.authenticate(call)
        throw ApiError(HttpStatusCode.PaymentRequired, "خرید از فروشگاه در این محیط قابل تأیید نیست")
    }
}

/** Answers a new payment with its link to this server's gateway page. */
suspend fun ApplicationCall.respondPaymentLink(trackId: Long) {
    val base = "${request.local.scheme}://${request.local.serverHost}:${request.local.serverPort}"
    respondJson(buildJsonObject {
        put("payment_url", "$base/pay/$trackId")
        put("track_id", trackId)
    }, HttpStatusCode.Created)
}
