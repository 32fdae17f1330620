/*
 * Registration form input: one intent per field edit, carrying the text as typed, plus the
 * password visibility toggle, submit and back.
 */
package xyz.garrira.javid.belvirio.feature.register

sealed interface RegisterIntent {
    data class NameChanged(val name: String) : RegisterIntent
    data class PhoneChanged(val phone: String) : RegisterIntent
    data class PasswordChanged(val password: String) : RegisterIntent
    data class ConfirmPasswordChanged(val password: String) : RegisterIntent
    data object TogglePasswordVisibility : RegisterIntent
    data object Submit : RegisterIntent
    data object Back : RegisterIntent
}
