/*
 * Lists the login screen's user actions: field edits, the password eye, submitting, and the two
 * ways to other screens.
 */
package xyz.garrira.javid.belvirio.feature.login

sealed interface LoginIntent {
    data class PhoneChanged(val phone: String) : LoginIntent
    data class PasswordChanged(val password: String) : LoginIntent
    data object TogglePasswordVisibility : LoginIntent
    data object Submit : LoginIntent
    data object ForgotPasswordClick : LoginIntent
    data object RegisterClick : LoginIntent
}
