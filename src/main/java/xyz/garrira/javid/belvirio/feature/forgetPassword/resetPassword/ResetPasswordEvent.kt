/*
 * One-off outcomes of the reset password flow: show a toast with a UiMessage, or go to login.
 */
package xyz.garrira.javid.belvirio.feature.forgetPassword.resetPassword

import xyz.garrira.javid.belvirio.core.ui.components.UiMessage

public sealed interface ResetPasswordEvent {
  public data class ShowToast(
    public val message: UiMessage,
  ) : ResetPasswordEvent

  public data object NavigateToLogin : ResetPasswordEvent
}
