// Stand-in for Belvirio's backend server (DESIGN section 6): accounts. Registration and login with hashed passwords,
// bearer tokens, OTP codes printed on the console in place of SMS, password reset, and the trial subscription.
package xyz.garrira.javid.belvirio.server

import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.util.Base64
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

data class Plan(val id: Int, val name: String, val price: Long, val currency: String, val description: String)

val TRIAL_PLAN = Plan(1, "آزمایشی", 0, "تومان", "۱۴ روز استفاده‌ی رایگان")

class Subscription(val id: Long, val plan: Plan, val startedAt: Long, val endsAt: Long)

class User(val id: Long, val phone: String, val name: String, val joinedAt: Long, var subscription: Subscription) {
    var passwordHash = ""
}

class Accounts {
    private class Token(val user: User, val expiresAt: Long)
    private class Otp(val code: String?, val sentAt: Long)
    private class Reset(val phone: String, val expiresAt: Long)

    private val random = SecureRandom()
    private val users = HashMap<String, User>()
    private val accessTokens = HashMap<String, Token>()
    private val refreshTokens = HashMap<String, Token>()
    private val otps = HashMap<String, Otp>()
    private val resets = HashMap<String, Reset>()
    private var nextId = 1L

    @Synchronized
    fun register(phone: String, password: String, name: String): JsonObject {
        if (!PHONE.matches(phone)) throw badRequest("شماره موبایل معتبر نیست")
        if (password.length < 6) throw badRequest(SHORT_PASSWORD)
        if (name.isBlank()) throw badRequest("نام را وارد کنید")
        if (phone in users) throw ApiError(HttpStatusCode.Conflict, "این شماره موبایل قبلاً ثبت شده است")
        val now = System.currentTimeMillis()
        val id = nextId++
        val user = User(id, phone, name.trim(), now, Subscription(id, TRIAL_PLAN, now, now + TRIAL_DAYS * DAY))
        user.passwordHash = hash(password)
        users[phone] = user
        return session(user)
    }

    @Synchronized
    fun login(phone: String, password: String): JsonObject {
        val user = users[phone]
        if (user == null || !matches(password, user.passwordHash)) {
            throw ApiError(HttpStatusCode.Unauthorized, "شماره موبایل یا رمز عبور اشتباه است")
        }
        return session(user)
    }

    /** The user whose access token the call carries; 401 when it is missing, unknown or expired. */
    @Synchronized
    fun authenticate(call: ApplicationCall): User {
        val token = call.request.headers["Authorization"]?.removePrefix("Bearer ")?.trim()
        val session = token?.let { accessTokens[it] }
        if (session == null || session.expiresAt < System.currentTimeMillis()) {
            throw ApiError(HttpStatusCode.Unauthorized, "نشست شما به پایان رسیده است؛ دوباره وارد شوید")
        }
        return session.user
    }

    /** Sends a code to [phone] (printed on the console) and answers its lifetime in seconds. */
    @Synchronized
    fun sendOtp(phone: String): Long {
        if (phone !in users) throw ApiError(HttpStatusCode.NotFound, "کاربری با این شماره موبایل یافت نشد")
        val now = System.currentTimeMillis()
        val last = otps[phone]
        if (last != null && now - last.sentAt < OTP_INTERVAL) {
            val wait = (OTP_INTERVAL - (now - last.sentAt) + 999) / 1000
            throw ApiError(HttpStatusCode.TooManyRequests, "لطفاً $wait ثانیه دیگر دوباره درخواست کنید")
        }
        val code = (0 until 6).joinToString("") { random.nextInt(10).toString() }
        otps[phone] = Otp(code, now)
        println("[OTP] $phone: $code")
        return OTP_LIFETIME / 1000
    }

    @Synchronized
    fun user(id: Long): User? = users.values.firstOrNull { it.id == id }

    /** The last code sent to [phone], for tests that play the SMS's reader. */
    @Synchronized
    fun lastOtp(phone: String): String? = otps[phone]?.code

    @Synchronized
    fun verifyOtp(phone: String, code: String): String {
        val otp = otps[phone]
        if (otp == null || otp.code != code || System.currentTimeMillis() - otp.sentAt > OTP_LIFETIME) {
            throw badRequest("کد تأیید اشتباه است یا منقضی شده است")
        }
        otps[phone] = Otp(null, otp.sentAt) // used once; the 60 s pause still holds
        val resetToken = newToken()
        resets[resetToken] = Reset(phone, System.currentTimeMillis() + RESET_LIFETIME)
        return resetToken
    }

    @Synchronized
    fun resetPassword(phone: String, resetToken: String, newPassword: String) {
        val reset = resets[resetToken]
        if (reset == null || reset.phone != phone || reset.expiresAt < System.currentTimeMillis()) {
            throw badRequest("درخواست بازیابی نامعتبر است یا قبلاً استفاده شده است")
        }
        if (newPassword.length < 6) throw badRequest(SHORT_PASSWORD)
        resets.remove(resetToken)
        users.getValue(phone).passwordHash = hash(newPassword)
    }

    private fun session(user: User): JsonObject {
        val now = System.currentTimeMillis()
        val access = newToken()
        val refresh = newToken()
        accessTokens[access] = Token(user, now + DAY)
        refreshTokens[refresh] = Token(user, now + 30 * DAY)
        return buildJsonObject {
            put("tokens", buildJsonObject {
                put("access", access)
                put("refresh", refresh)
            })
            put("user", userJson(user))
        }
    }

    private fun newToken(): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(32).also(random::nextBytes))

    private fun hash(password: String, salt: ByteArray = ByteArray(16).also(random::nextBytes)): String {
        val spec = PBEKeySpec(password.toCharArray(), salt, 10_000, 256)
        val key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
        return Base64.getEncoder().encodeToString(salt) + ":" + Base64.getEncoder().encodeToString(key)
    }

    private fun matches(password: String, stored: String): Boolean {
        val salt = Base64.getDecoder().decode(stored.substringBefore(':'))
        return MessageDigest.isEqual(hash(password, salt).toByteArray(), stored.toByteArray())
    }

    private fun badRequest(message: String) = ApiError(HttpStatusCode.BadRequest, message)

    private companion object {
        val PHONE = Regex("09\\d{9}")
        const val SHORT_PASSWORD = "رمز عبور باید دست‌کم ۶ کاراکتر باشد"
        const val DAY = 24 * 60 * 60 * 1000L
        const val TRIAL_DAYS = 14
        const val OTP_INTERVAL = 60_000L
        const val OTP_LIFETIME = 120_000L
        const val RESET_LIFETIME = 10 * 60_000L
    }
}

fun userJson(user: User) = buildJsonObject {
    put("id", user.id)
    put("phone", user.phone)
    put("name", user.name)
    put("user_type", "owner")
    put("is_employee", false)
    put("joined_at", Instant.ofEpochMilli(user.joinedAt).toString())
}

fun subscriptionJson(subscription: Subscription) = buildJsonObject {
    put("id", subscription.id)
    put("started_at", Instant.ofEpochMilli(subscription.startedAt).toString())
    put("ends_at", Instant.ofEpochMilli(subscription.endsAt).toString())
    put("is_valid", System.currentTimeMillis() < subscription.endsAt)
    put("plan", planJson(subscription.plan))
}

fun planJson(plan: Plan) = buildJsonObject {
    put("id", plan.id)
    put("name", plan.name)
    put("price", plan.price)
    put("currency", plan.currency)
    put("description", plan.description)
    put("is_active", true)
}

fun Route.accountRoutes(accounts: Accounts) {
    post("/api/auth/register") {
        val body = call.receiveJson()
        call.respondJson(accounts.register(body.text("phone"), body.text("password"), body.text("name")), HttpStatusCode.Created)
    }
    post("/api/auth/login") {
        val body = call.receiveJson()
        call.respondJson(accounts.login(body.text("phone"), body.text("password")))
    }
    post("/api/auth/otp/send") {
        val expiresIn = accounts.sendOtp(call.receiveJson().text("phone"))
        call.respondJson(buildJsonObject {
            put("expires_in", expiresIn)
            put("message", "کد تأیید ارسال شد")
        })
    }
    post("/api/auth/otp/verify") {
        val body = call.receiveJson()
        call.respondJson(buildJsonObject { put("reset_token", accounts.verifyOtp(body.text("phone"), body.text("code"))) })
    }
    post("/api/auth/password/reset") {
        val body = call.receiveJson()
        accounts.resetPassword(body.text("phone"), body.text("reset_token"), body.text("new_password"))
        call.respondJson(buildJsonObject { put("message", "رمز عبور تغییر کرد") })
    }
    get("/api/auth/me") {
        call.respondJson(userJson(accounts.authenticate(call)))
    }
    get("/api/subscription") {
        call.respondJson(subscriptionJson(accounts.authenticate(call).subscription))
    }
}
