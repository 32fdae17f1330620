package xyz.garrira.javid.belvirio.domain

import kotlinx.coroutines.flow.Flow
import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.AddOnPackDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.AppointmentUsageDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.BuyAddonRequestDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.EntitlementsResponseDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.MessageResponseDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.PaymentResponseDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.PlanDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.RegisterResponseDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.SendOTPDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.StoreIntentDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.StoreVerifyRequestDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.StoreVerifyResponseDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.SubscriptionDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.UserDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.VerifyOTPDto
import xyz.garrira.javid.belvirio.domain.model.LatestVersion

/** The account's server calls. */
interface UserRepository {
    suspend fun register(phone: String, password: String, name: String): ApiResponse<RegisterResponseDto>

    suspend fun login(phone: String, password: String): ApiResponse<RegisterResponseDto>

    suspend fun sendOTP(phone: String): ApiResponse<SendOTPDto>

    suspend fun verifyOTP(phone: String, code: String): ApiResponse<VerifyOTPDto>

    suspend fun resetPassword(phone: String, resetToken: String, newPassword: String): ApiResponse<MessageResponseDto>

    /** The account's subscription from the server, stored. */
    suspend fun syncSubscription(): ApiResponse<SubscriptionDto>

    /** The stored subscription (only its plan's name is kept), null when none is stored. */
    fun observeSubscription(): Flow<SubscriptionDto?>

    suspend fun getEntitlements(): ApiResponse<EntitlementsResponseDto>

    suspend fun getPlans(): ApiResponse<List<PlanDto>>

    /** This month's appointments against the plan's quota. */
    suspend fun getUsage(): ApiResponse<AppointmentUsageDto>

    /** A gateway payment for a plan: the page to open. */
    suspend fun createPayment(planId: Int): ApiResponse<PaymentResponseDto>

    suspend fun buyAddon(body: BuyAddonRequestDto): ApiResponse<PaymentResponseDto>

    suspend fun storeIntent(store: String, kind: String, id: Int): ApiResponse<StoreIntentDto>

    suspend fun storeVerify(store: String, body: StoreVerifyRequestDto): ApiResponse<StoreVerifyResponseDto>

    suspend fun getAddOnPacks(): ApiResponse<List<AddOnPackDto>>

    /** The signed-in user from the server, stored. */
    suspend fun getCurrentUser(): ApiResponse<UserDto>

    /** The stored account, null when signed out. */
    fun observeCurrentUser(): Flow<UserDto?>

    /** The latest released version of the app, with its changelog. */
    suspend fun getLatestVersion(): ApiResponse<LatestVersion>
}
