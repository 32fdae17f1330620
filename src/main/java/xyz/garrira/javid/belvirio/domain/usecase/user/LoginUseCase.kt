/*
 * Logs in through the user repository, keeps the returned token pair in TokenManager, and hands
 * back only the mapped domain user.
 */
package xyz.garrira.javid.belvirio.domain.usecase.user

import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.core.network.TokenManager
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.mapper.toDomain
import xyz.garrira.javid.belvirio.domain.UserRepository
import xyz.garrira.javid.belvirio.domain.model.user.User

class LoginUseCase(private val userRepository: UserRepository) {
    suspend operator fun invoke(phone: String, password: String): ApiResponse<User> {
        val response = userRepository.login(phone, password)
        return when (response) {
            is ApiResponse.Success -> {
                // The tokens are stored before the caller sees Success, so the new session is in
                // place by the time the login is reported as done.
                TokenManager.saveTokens(response.data.tokens.access, response.data.tokens.refresh)
                ApiResponse.Success(response.data.user.toDomain())
            }

            is ApiResponse.Error -> {
                // On failure no tokens are touched; the message and code are copied into a new
                // Error.
                ApiResponse.Error(response.message, response.code)
            }
        }
    }
}
