package xyz.garrira.javid.belvirio.core.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * MVI base: every intent ([I]) becomes a flow of partial states ([P]) that [reduceState] folds into
 * the screen state ([S]); one-off events ([E]) go to the screen through [events].
 */
abstract class BaseViewModel<S, P, E, I>(initialState: S) : ViewModel() {

    private val _uiState = MutableStateFlow(initialState)
    val uiState: StateFlow<S> = _uiState.asStateFlow()

    private val eventChannel = Channel<E>(Channel.BUFFERED)
    val events: Flow<E> = eventChannel.receiveAsFlow()

    fun sendIntent(intent: I) {
        viewModelScope.launch {
            handleIntent(intent)
                .catch { emit(createErrorState(it.message ?: "خطای ناشناخته")) }
                .collect { partialState -> _uiState.update { reduceState(it, partialState) } }
        }
    }

    /** Sends [event] at once; the empty flow lets intent flows write `emitAll(sendEvent(...))`. */
    suspend fun sendEvent(event: E): Flow<P> {
        eventChannel.send(event)
        return emptyFlow()
    }

    protected abstract fun handleIntent(intent: I): Flow<P>

    protected abstract fun reduceState(currentState: S, partialState: P): S

    protected abstract fun createErrorState(message: String): P
}
