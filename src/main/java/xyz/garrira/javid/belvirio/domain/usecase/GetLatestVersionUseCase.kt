/*
 * Asks the user repository for the app's latest released version with its changelog and returns
 * its answer unchanged.
 */
package xyz.garrira.javid.belvirio.domain.usecase

import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.domain.UserRepository
import xyz.garrira.javid.belvirio.domain.model.LatestVersion

class GetLatestVersionUseCase(private val repository: UserRepository) {
    suspend operator fun invoke(): ApiResponse<LatestVersion> = repository.getLatestVersion()
}
