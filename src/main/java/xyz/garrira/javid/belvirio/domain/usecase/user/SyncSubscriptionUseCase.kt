/*
 * Passes UserRepository's subscription sync result through unchanged, so callers get the
 * SubscriptionDto itself with no domain mapping or error rewrapping.
 */
package xyz.garrira.javid.belvirio.domain.usecase.user

import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.SubscriptionDto
import xyz.garrira.javid.belvirio.domain.UserRepository

class SyncSubscriptionUseCase(
    private val repository: UserRepository
) {
    suspend operator fun invoke(): ApiResponse<SubscriptionDto> {
        return repository.syncSubscription()
    }
}
