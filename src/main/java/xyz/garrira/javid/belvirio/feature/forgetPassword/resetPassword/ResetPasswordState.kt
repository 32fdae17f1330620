/*
 * Holds the reset form's two password fields, their per-field errors and the loading flag. Editing
 * a field clears only that field's error, and FieldErrors replaces both errors at once, so a null
 * clears a stale error.
 */
package xyz.garrira.javid.belvirio.feature.forgetPassword.resetPassword

data class ResetPasswordState(
    val newPassword: String = "",
    val confirmPassword: String = "",
    val isLoading: Boolean = false,
    val newPasswordError: String? = null,
    val confirmPasswordError: String? = null,
) {
    sealed class PartialState {
        data class NewPasswordChanged(val password: String) : PartialState()
        data class ConfirmPasswordChanged(val password: String) : PartialState()
        data class IsLoading(val isLoading: Boolean) : PartialState()
        data class FieldErrors(val newPasswordError: String?, val confirmPasswordError: String?) : PartialState()
    }
}
