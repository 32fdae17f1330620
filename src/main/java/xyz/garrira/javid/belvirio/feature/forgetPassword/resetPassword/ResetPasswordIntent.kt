/*
 * Inputs to the reset password flow: edits to either password field carry that field's text, plus
 * parameterless submit and go-to-login actions.
 */
package xyz.garrira.javid.belvirio.feature.forgetPassword.resetPassword

public sealed interface ResetPasswordIntent {
  public data class NewPasswordChanged(
    public val password: String,
  ) : ResetPasswordIntent

  public data class ConfirmPasswordChanged(
    public val password: String,
  ) : ResetPasswordIntent

  public data object Submit : ResetPasswordIntent

  public data object NavigateToLogin : ResetPasswordIntent
}
