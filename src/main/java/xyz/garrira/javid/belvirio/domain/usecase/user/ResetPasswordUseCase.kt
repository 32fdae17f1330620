/*
 * Resets a phone's password using a reset token and the new password through UserRepository. Any
 * success payload is dropped, so callers see only Success(Unit) or the error's message and code.
 */
package xyz.garrira.javid.belvirio.domain.usecase.user

import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.domain.UserRepository

class ResetPasswordUseCase(private val userRepository: UserRepository) {
    suspend operator fun invoke(
        phone: String,
        resetToken: String,
        newPassword: String
    ): ApiResponse<Unit> {
        val response = userRepository.resetPassword(phone, resetToken, newPassword)
        return when (response) {
            is ApiResponse.Success -> {
                ApiResponse.Success(Unit)
            }

            is ApiResponse.Error -> {
                ApiResponse.Error(response.message, response.code)
            }
        }
    }
}
