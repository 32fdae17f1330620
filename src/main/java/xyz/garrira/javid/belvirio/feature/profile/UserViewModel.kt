package xyz.garrira.javid.belvirio.feature.profile

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import xyz.garrira.javid.belvirio.core.ui.BaseViewModel
import xyz.garrira.javid.belvirio.domain.UserRepository

/** The signed-in user, for the avatar's initial: the stored account, brought up to date from the server. */
class UserViewModel(
    private val userRepository: UserRepository,
) : BaseViewModel<UserState, UserState.PartialState, Nothing, UserIntent>(initialState = UserState()) {

    init {
        sendIntent(UserIntent.Load)
    }

    override fun handleIntent(intent: UserIntent): Flow<UserState.PartialState> = when (intent) {
        UserIntent.Load -> flow {
            userRepository.getCurrentUser()
            emitAll(userRepository.observeCurrentUser().map { UserState.PartialState.UserLoaded(it?.name.orEmpty()) })
        }
    }

    override fun reduceState(currentState: UserState, partialState: UserState.PartialState): UserState = when (partialState) {
        is UserState.PartialState.UserLoaded -> currentState.copy(userName = partialState.name)
    }

    // Without a name the avatar shows "?"; nothing else to tell.
    override fun createErrorState(message: String): UserState.PartialState = UserState.PartialState.UserLoaded("")
}
