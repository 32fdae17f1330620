package xyz.garrira.javid.belvirio.domain.usecase.user

import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.PaymentResponseDto
import xyz.garrira.javid.belvirio.domain.UserRepository

/** A gateway payment for a plan; the plan changes only when the gateway reports it paid to the server. */
class CreatePaymentUseCase(
    private val repository: UserRepository,
) {
    suspend operator fun invoke(planId: Int): ApiResponse<PaymentResponseDto> = repository.createPayment(planId)
}
