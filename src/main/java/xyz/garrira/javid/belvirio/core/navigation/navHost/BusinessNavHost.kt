/*
 * Runs its own NavHost, starting at the business list, for the steps before a business is in use.
 * Leaving this host goes through the two callbacks, not through navigation. Creating and editing
 * share one CreateBusiness route, told apart by a null or non-null id. Both the form and the
 * advanced settings can push the payment page onto this host's own back stack.
 */
package xyz.garrira.javid.belvirio.core.navigation.navHost

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import xyz.garrira.javid.belvirio.core.navigation.AppScreens
import xyz.garrira.javid.belvirio.core.payment.PaymentWebViewScreen
import xyz.garrira.javid.belvirio.domain.model.business.Business
import xyz.garrira.javid.belvirio.feature.businessList.BusinessListScreen
import xyz.garrira.javid.belvirio.feature.createBusiness.AdvancedSettingsRoute
import xyz.garrira.javid.belvirio.feature.createBusiness.CreateBusinessRoute

/** Before a business is chosen: the owner's businesses, creating and editing one, its advanced settings. */
@Composable
fun BusinessNavHost(
    onBusinessSelected: (Business) -> Unit,
    onLogout: () -> Unit,
) {
    // The controller is remembered, so its back stack survives recomposition but belongs to this
    // host alone.
    val navController = rememberNavController()

    NavHost(
        navController = navController,
        startDestination = AppScreens.BusinessList,
    ) {
        // Choosing a business and logging out go to the caller's callbacks; the list never
        // navigates inside this host for them.
        composable<AppScreens.BusinessList> {
            BusinessListScreen(
                onNavigateToMain = onBusinessSelected,
                onNavigateToCreateBusiness = { navController.navigate(AppScreens.CreateBusiness()) },
                onNavigateToEditBusiness = { id -> navController.navigate(AppScreens.CreateBusiness(id)) },
                onNavigateToLogin = onLogout,
            )
        }
        composable<AppScreens.CreateBusiness> { backStackEntry ->
            val route = backStackEntry.toRoute<AppScreens.CreateBusiness>()
            // Saving and going back both pop the form, which returns to the list that pushed it.
            CreateBusinessRoute(
                businessId = route.businessId,
                onBackClick = { navController.popBackStack() },
                onBusinessCreated = { navController.popBackStack() },
                onNavigateToPaymentWebView = { url -> navController.navigate(AppScreens.PaymentWebView(url)) },
                onAdvancedSettingsClick = { id -> navController.navigate(AppScreens.AdvancedSettings(id)) },
            )
        }
        composable<AppScreens.AdvancedSettings> { backStackEntry ->
            val route = backStackEntry.toRoute<AppScreens.AdvancedSettings>()
            AdvancedSettingsRoute(
                businessId = route.businessId,
                onNavigateBack = { navController.popBackStack() },
                onNavigateToPaymentWebView = { url -> navController.navigate(AppScreens.PaymentWebView(url)) },
            )
        }
        // The payment page has no result callback, so leaving it only pops back to the form or
        // settings screen that opened it.
        composable<AppScreens.PaymentWebView> { backStackEntry ->
            val route = backStackEntry.toRoute<AppScreens.PaymentWebView>()
            PaymentWebViewScreen(url = route.url, onBackClick = { navController.popBackStack() })
        }
    }
}
