package xyz.garrira.javid.belvirio.domain.usecase.user

import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.mapper.toDomain
import xyz.garrira.javid.belvirio.domain.UserRepository
import xyz.garrira.javid.belvirio.domain.model.user.SendOTP

class SendOTPUseCase(private val userRepository: UserRepository) {
    suspend operator fun invoke(phone: String): ApiResponse<SendOTP> {
        val response = userRepository.sendOTP(phone)
        return when (response) {
            is ApiResponse.Success -> {
                ApiResponse.Success(response.data.toDomain())
            }

            is ApiResponse.Error -> {
                // The message and code are copied unchanged into a new Error for the SendOTP
                // result type.
                ApiResponse.Error(response.message, response.code)
            }
        }
    }
}
