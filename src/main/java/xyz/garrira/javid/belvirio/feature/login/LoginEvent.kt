/*
 * A closed set of four login events: a toast with its text, home and register navigation, and
 * password-reset navigation carrying a phone.
 */
package xyz.garrira.javid.belvirio.feature.login

sealed interface LoginEvent {
  data class ShowToast(
    val message: String,
  ) : LoginEvent

  data object NavigateToHome : LoginEvent

  data object NavigateToRegister : LoginEvent

  data class NavigateToForgetPassword(
    val phone: String,
  ) : LoginEvent
}
