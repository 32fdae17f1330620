// Stand-in for Belvirio's backend server (DESIGN section 6): the add-on packs (SMS and appointment credit without
// a plan change) and buying one, which goes through the gateway's payment page like a plan: it answers unpaid.
package xyz.garrira.javid.belvirio.server

import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** A pack's credit: [sms] messages for the SMS wallet and [appointments] for the appointment wallet. */
data class AddonPack(
    val id: Int,
    val kind: String,
    val title: String,
    val description: String,
    val sms: Int,
    val appointments: Int,
    val price: Long,
)

val ADDON_PACKS = listOf(
    AddonPack(1, "sms", "۲۰۰ پیامک", "برای یادآوری خودکار و کمپین‌های تبلیغاتی", 200, 0, 60_000),
    AddonPack(2, "sms", "۵۰۰ پیامک", "برای یادآوری خودکار و کمپین‌های تبلیغاتی", 500, 0, 140_000),
    AddonPack(3, "sms", "۱۰۰۰ پیامک", "برای یادآوری خودکار و کمپین‌های تبلیغاتی", 1000, 0, 260_000),
    AddonPack(4, "appointment", "۱۰۰ نوبت", "نوبت بیشتر از سقف ماهانه‌ی پلن", 0, 100, 90_000),
    AddonPack(5, "appointment", "۳۰۰ نوبت", "نوبت بیشتر از سقف ماهانه‌ی پلن", 0, 300, 240_000),
    AddonPack(6, "combo", "بسته‌ی ترکیبی", "۳۰۰ پیامک و ۱۰۰ نوبت", 300, 100, 170_000),
)

fun Route.addonRoutes(accounts: Accounts, billing: Billing) {
    get("/api/addons") {
        accounts.authenticate(call)
        call.respondJson(JsonArray(ADDON_PACKS.map { pack ->
            buildJsonObject {
                put("id", pack.id)
                put("kind", pack.kind)
                put("title", pack.title)
                put("description", pack.description)
                put("sms_count", pack.sms)
                put("appointment_count", pack.appointments)
                put("price", pack.price)
                put("currency", "تومان")
            }
        }))
    }
    post("/api/payments/addon") {
        val user = accounts.authenticate(call)
        val packId = call.receiveJson().text("pack_id").toIntOrNull() ?: 0
        call.respondPaymentLink(billing.createAddonPayment(user, packId))
    }
}
