/*
 * Runs the sign-in flow as its own navigation graph, starting at Login. Login success and finished
 * registration leave the graph through the two caller callbacks. Forgot-password stays inside:
 * Login passes the phone to the OTP screen, which passes phone and reset token on to the reset
 * screen. Back and reset-success actions pop down to Login.
 */
package xyz.garrira.javid.belvirio.core.navigation.navHost

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import xyz.garrira.javid.belvirio.core.navigation.AppScreens
import xyz.garrira.javid.belvirio.feature.forgetPassword.resetPassword.ResetPasswordScreen
import xyz.garrira.javid.belvirio.feature.forgetPassword.sendOTP.SendOTPScreen
import xyz.garrira.javid.belvirio.feature.login.LoginScreen
import xyz.garrira.javid.belvirio.feature.register.RegisterScreen

@Composable
fun AuthNavHost(
    onNavigateToHome: () -> Unit,
    onRegisterComplete: () -> Unit,
) {
    // The controller is remembered, so its back stack survives recomposition, and it belongs only
    // to this host.
    val navController = rememberNavController()

    NavHost(
        navController = navController,
        startDestination = AppScreens.Login,
    ) {
        // Back pops every entry above Login; false keeps Login itself on the stack.
        composable<AppScreens.Register> {
            RegisterScreen(
                onNavigateToLogin = onRegisterComplete,
                onNavigateBack = { navController.popBackStack(AppScreens.Login, false) },

                )
        }
        composable<AppScreens.Login> {
            LoginScreen(
                onLoginSuccess = onNavigateToHome,
                onForgotPassword = { phone ->
                    navController.navigate(AppScreens.SendOTP(phone = phone))
                },
                onRegisterClick = {
                    navController.navigate(AppScreens.Register)
                },
            )
        }
        composable<AppScreens.SendOTP> {
            // toRoute rebuilds the typed route from this entry's arguments, yielding the phone
            // passed from Login.
            val request = it.toRoute<AppScreens.SendOTP>()
            SendOTPScreen(
                phone = request.phone,
                onSuccess = { phone, phoneToken ->
                    navController.navigate(AppScreens.ResetPassword(phone = phone, resetToken = phoneToken))
                },
                onBack = { navController.popBackStack(AppScreens.Login, false) },
            )
        }
        // Popping to Login on success removes both this screen and SendOTP, so Back cannot reopen
        // the finished reset flow.
        composable<AppScreens.ResetPassword> {
            val request = it.toRoute<AppScreens.ResetPassword>()
            ResetPasswordScreen(
                phone = request.phone,
                resetToken = request.resetToken,
                onSuccess = { navController.popBackStack(AppScreens.Login, false) },
            )
        }
    }
}
