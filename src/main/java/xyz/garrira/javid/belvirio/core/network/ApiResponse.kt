package xyz.garrira.javid.belvirio.core.network

/**
 * The result of a server call: the decoded body, or the server's message and status code.
 */
sealed class ApiResponse<out T> {
    data class Success<T>(val data: T) : ApiResponse<T>()
    data class Error(val message: String, val code: Int? = null) : ApiResponse<Nothing>()
}

/**
 * A failed server call thrown by code that does not return an [ApiResponse] (409 = appointment quota used up).
 */
class ApiException(message: String?, val code: Int) : Exception(message)
