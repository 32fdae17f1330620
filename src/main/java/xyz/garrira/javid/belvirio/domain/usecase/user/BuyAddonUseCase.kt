/*
 * Wraps an add-on pack id in a BuyAddonRequestDto, asks the user repository for a payment for it,
 * and returns the response unchanged, Error included.
 */
package xyz.garrira.javid.belvirio.domain.usecase.user

import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.BuyAddonRequestDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.PaymentResponseDto
import xyz.garrira.javid.belvirio.domain.UserRepository

class BuyAddonUseCase(
    private val repository: UserRepository,
) {
    suspend operator fun invoke(packId: Int): ApiResponse<PaymentResponseDto> = repository.buyAddon(BuyAddonRequestDto(packId))
}
