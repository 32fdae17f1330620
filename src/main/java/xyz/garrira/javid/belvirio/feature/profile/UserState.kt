/*
 * Holds the avatar's user name, which is null until the first load. It has a single partial state
 * carrying the loaded name and a single Load intent.
 */
package xyz.garrira.javid.belvirio.feature.profile

data class UserState(val userName: String? = null) {
    sealed interface PartialState {
        data class UserLoaded(val name: String) : PartialState
    }
}

sealed interface UserIntent {
    data object Load : UserIntent
}
