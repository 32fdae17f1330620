/*
 * Implements the account's server calls, each wrapping one HTTP request in apiCall and handing its
 * ApiResponse back to the caller unchanged. Register, login and getCurrentUser also save the
 * returned account through userDao when the answer is a Success, and syncSubscription saves the
 * subscription the same way; any other answer leaves the local store as it was. observeCurrentUser
 * and observeSubscription read only that store, so they show what the last successful saving call
 * wrote, not the server's current state.
 */
package xyz.garrira.javid.belvirio.data.repository.user

import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import kotlinx.coroutines.flow.Flow
import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.core.network.apiCall
import xyz.garrira.javid.belvirio.data.localDataSource.user.SubscriptionEntity
import xyz.garrira.javid.belvirio.data.localDataSource.user.UserDao
import xyz.garrira.javid.belvirio.data.localDataSource.user.UserEntity
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.AddOnPackDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.AppointmentUsageDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.BuyAddonRequestDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.EntitlementsResponseDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.LoginRequestDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.PaymentResponseDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.PlanDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.PlanPaymentRequestDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.MessageResponseDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.RegisterRequestDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.RegisterResponseDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.ResetPasswordRequestDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.SendOTPDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.SendOTPRequestDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.StoreIntentDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.StoreIntentRequestDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.StoreVerifyRequestDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.StoreVerifyResponseDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.SubscriptionDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.UserDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.VerifyOTPDto
import xyz.garrira.javid.belvirio.domain.model.LatestVersion
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.VerifyOTPRequestDto
import xyz.garrira.javid.belvirio.domain.UserRepository

/**
 * userDao is the only state held; the saving calls write to it and the two observe methods read
 * from it.
 */
class UserRepositoryImpl(
    private val userDao: UserDao,
) : UserRepository {

    /**
     * Only a Success saves the account in the answer; its tokens go back to the caller and are not
     * saved here.
     */
    override suspend fun register(phone: String, password: String, name: String): ApiResponse<RegisterResponseDto> =
        apiCall<RegisterResponseDto> { post("api/auth/register") { setBody(RegisterRequestDto(phone, password, name)) } }
            .also { if (it is ApiResponse.Success) store(it.data.user) }

    /**
     * The answer has the same shape as register's, and its account is saved the same way.
     */
    override suspend fun login(phone: String, password: String): ApiResponse<RegisterResponseDto> =
        apiCall<RegisterResponseDto> { post("api/auth/login") { setBody(LoginRequestDto(phone, password)) } }
            .also { if (it is ApiResponse.Success) store(it.data.user) }

    /**
     * Neither OTP call touches the local store; their answers pass straight back.
     */
    override suspend fun sendOTP(phone: String): ApiResponse<SendOTPDto> =
        apiCall { post("api/auth/otp/send") { setBody(SendOTPRequestDto(phone)) } }

    override suspend fun verifyOTP(phone: String, code: String): ApiResponse<VerifyOTPDto> =
        apiCall { post("api/auth/otp/verify") { setBody(VerifyOTPRequestDto(phone, code)) } }

    /**
     * The phone, reset token and new password go together in one request body; nothing is stored.
     */
    override suspend fun resetPassword(
        phone: String,
        resetToken: String,
        newPassword: String,
    ): ApiResponse<MessageResponseDto> =
        apiCall { post("api/auth/password/reset") { setBody(ResetPasswordRequestDto(phone, resetToken, newPassword)) } }

    /**
     * The response is returned as it came; on Success its fields are copied into a
     * SubscriptionEntity before returning.
     */
    override suspend fun syncSubscription(): ApiResponse<SubscriptionDto> =
        apiCall<SubscriptionDto> { get("api/subscription") }.also { response ->
            if (response is ApiResponse.Success) response.data.run {
                // Only the plan's name is kept, and it is null when the subscription has no plan,
                // so the stored copy holds less than the DTO.
                userDao.saveSubscription(SubscriptionEntity(id, plan?.name, startedAt, endsAt, isValid))
            }
        }

    /**
     * Emits what syncSubscription last stored, never a fresh server answer.
     */
    override fun observeSubscription(): Flow<SubscriptionDto?> = LocalSubscriptionFlow(userDao.observeSubscription())

    override suspend fun getEntitlements(): ApiResponse<EntitlementsResponseDto> = apiCall { get("api/entitlements") }

    override suspend fun getPlans(): ApiResponse<List<PlanDto>> = apiCall { get("api/plans") }

    override suspend fun getUsage(): ApiResponse<AppointmentUsageDto> = apiCall { get("api/usage") }

    /**
     * Only the plan's id is sent; the payment details come from the server's answer.
     */
    override suspend fun createPayment(planId: Int): ApiResponse<PaymentResponseDto> =
        apiCall { post("api/payments/plan") { setBody(PlanPaymentRequestDto(planId)) } }

    override suspend fun buyAddon(body: BuyAddonRequestDto): ApiResponse<PaymentResponseDto> =
        apiCall { post("api/payments/addon") { setBody(body) } }

    /**
     * The store name becomes a path segment, so store "abc" calls api/store/abc/intent; kind and
     * id go in the body.
     */
    override suspend fun storeIntent(store: String, kind: String, id: Int): ApiResponse<StoreIntentDto> =
        apiCall { post("api/store/$store/intent") { setBody(StoreIntentRequestDto(kind, id)) } }

    /**
     * Uses the same store path segment as storeIntent and sends the caller's body as given.
     */
    override suspend fun storeVerify(store: String, body: StoreVerifyRequestDto): ApiResponse<StoreVerifyResponseDto> =
        apiCall { post("api/store/$store/verify") { setBody(body) } }

    override suspend fun getAddOnPacks(): ApiResponse<List<AddOnPackDto>> = apiCall { get("api/addons") }

    /**
     * A Success refreshes the stored account, which observeCurrentUser then emits.
     */
    override suspend fun getCurrentUser(): ApiResponse<UserDto> =
        apiCall<UserDto> { get("api/auth/me") }.also { if (it is ApiResponse.Success) store(it.data) }

    /**
     * Reads the stored account only.
     */
    override fun observeCurrentUser(): Flow<UserDto?> = LocalUserFlow(userDao.observeUser())

    /** The signed-in account as the server gave it, kept as the stored account. */
    private suspend fun store(user: UserDto) = with(user) {
        // Copies these six fields in this order into the entity; no other field of the account is
        // kept.
        userDao.saveUser(UserEntity(id, phone, name, userType, isEmployee, joinedAt))
    }

    /**
     * Passed straight through; nothing is stored.
     */
    override suspend fun getLatestVersion(): ApiResponse<LatestVersion> = apiCall { get("api/app/latest-version") }
}
