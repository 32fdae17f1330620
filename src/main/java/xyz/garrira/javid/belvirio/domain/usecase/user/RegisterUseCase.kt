/*
 * Registers a user through UserRepository. On success it stores the returned access and refresh
 * tokens in TokenManager, then returns only the mapped domain User. Errors are rebuilt with the
 * same message and code.
 */
package xyz.garrira.javid.belvirio.domain.usecase.user

import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.core.network.TokenManager
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.mapper.toDomain
import xyz.garrira.javid.belvirio.domain.UserRepository
import xyz.garrira.javid.belvirio.domain.model.user.User

class RegisterUseCase(private val userRepository: UserRepository) {
    suspend operator fun invoke(phone: String, password: String, name: String): ApiResponse<User> {
        val response = userRepository.register(phone, password, name)
        return when (response) {
            is ApiResponse.Success -> {
                // The response data carries both the tokens and the user. Only the user reaches
                // the caller, so the tokens are kept only through TokenManager.
                val accessToken = response.data.tokens.access
                val refreshToken = response.data.tokens.refresh

                // Save the token and return success
                TokenManager.saveTokens(accessToken, refreshToken)

                ApiResponse.Success(response.data.user.toDomain())
            }

            is ApiResponse.Error -> {
                ApiResponse.Error(response.message, response.code)
            }
        }
    }
}
