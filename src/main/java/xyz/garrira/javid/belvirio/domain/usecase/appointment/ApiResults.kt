package xyz.garrira.javid.belvirio.domain.usecase.appointment

import xyz.garrira.javid.belvirio.core.network.ApiException
import xyz.garrira.javid.belvirio.core.network.ApiResponse

/** The data, or an [ApiException] with the server's message and status code (0 without one). */
internal fun <T> ApiResponse<T>.orThrow(): T = when (this) {
    is ApiResponse.Success -> data
    is ApiResponse.Error -> throw ApiException(message, code ?: 0)
}
