/*
 * Holds the login form as typed, whether the password shows, the in-flight flag and one error per
 * field, where null means no error. PartialState lists the updates reduceState applies.
 */
package xyz.garrira.javid.belvirio.feature.login

data class LoginState(
    val phone: String = "",
    val password: String = "",
    val passwordVisible: Boolean = false,
    val isLoading: Boolean = false,
    val phoneError: String? = null,
    val passwordError: String? = null,
) {
    sealed class PartialState {
        data class PhoneChanged(val phone: String) : PartialState()
        data class PasswordChanged(val password: String) : PartialState()
        data object PasswordVisibilityToggled : PartialState()
        data class IsLoading(val isLoading: Boolean) : PartialState()
        data class FieldErrors(val phoneError: String?, val passwordError: String?) : PartialState()
    }
}
