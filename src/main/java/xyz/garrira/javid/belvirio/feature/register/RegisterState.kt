/*
 * Holds the form's four fields, the visibility and loading flags, and one optional error per
 * field; a null error means nothing is shown. PartialState lists every change the view model can
 * apply. FieldErrors replaces all four errors together, so applying it also clears any error that
 * is now null.
 */
package xyz.garrira.javid.belvirio.feature.register

data class RegisterState(
    val name: String = "",
    val phone: String = "",
    val password: String = "",
    val confirmPassword: String = "",
    val passwordVisible: Boolean = false,
    val isLoading: Boolean = false,
    val nameError: String? = null,
    val phoneError: String? = null,
    val passwordError: String? = null,
    val confirmPasswordError: String? = null,
) {
    sealed class PartialState {
        data class NameChanged(val name: String) : PartialState()
        data class PhoneChanged(val phone: String) : PartialState()
        data class PasswordChanged(val password: String) : PartialState()
        data class ConfirmPasswordChanged(val password: String) : PartialState()
        data object PasswordVisibilityToggled : PartialState()
        data class IsLoading(val isLoading: Boolean) : PartialState()
        data class FieldErrors(
            val nameError: String?,
            val phoneError: String?,
            val passwordError: String?,
            val confirmPasswordError: String?,
        ) : PartialState()
    }
}
