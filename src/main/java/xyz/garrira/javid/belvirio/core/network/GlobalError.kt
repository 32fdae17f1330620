package xyz.garrira.javid.belvirio.core.network

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Errors that concern the whole app rather than one screen.
 */
sealed class GlobalError {
    /** The session's token was refused: sign out. */
    data object Unauthorized : GlobalError()

    /** Too many requests: show the server's message. */
    data class RateLimit(val message: String) : GlobalError()
}

/**
 * Carries [GlobalError]s from the HTTP layer to the app (App collects [errorFlow]).
 */
object GlobalErrorManager {

    private val _errorFlow = MutableSharedFlow<GlobalError>(extraBufferCapacity = 16)
    val errorFlow: SharedFlow<GlobalError> = _errorFlow.asSharedFlow()

    suspend fun emit(error: GlobalError) {
        _errorFlow.emit(error)
    }
}
