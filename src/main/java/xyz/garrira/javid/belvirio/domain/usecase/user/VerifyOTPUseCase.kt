/*
 * Checks a one-time code for a phone through UserRepository and maps a successful response to the
 * domain VerifyOTP model. Unlike registration, no tokens are stored here.
 */
package xyz.garrira.javid.belvirio.domain.usecase.user

import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.mapper.toDomain
import xyz.garrira.javid.belvirio.domain.UserRepository
import xyz.garrira.javid.belvirio.domain.model.user.VerifyOTP

class VerifyOTPUseCase(private val userRepository: UserRepository) {
    suspend operator fun invoke(phone: String, code: String): ApiResponse<VerifyOTP> {
        val response = userRepository.verifyOTP(phone, code)
        return when (response) {
            is ApiResponse.Success -> {
                ApiResponse.Success(response.data.toDomain())
            }

            is ApiResponse.Error -> {
                // Failures keep the repository's message and code.
                ApiResponse.Error(response.message, response.code)
            }
        }
    }
}
