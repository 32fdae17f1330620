/*
 * The root composable loads the saved theme, keeps login state in a remembered flag and chooses
 * between the auth, business-selection and main navigation hosts based on that flag and the
 * selected business. Once signed in, it syncs the push token, runs AppRestoreDefaultBusiness once
 * and, for an active business, may ask for notification permission. Business selection and
 * clearing update BusinessStateHolder at once, while the matching persistence blocks run on
 * appScope. Errors from GlobalErrorManager are sent to one snackbar host drawn above every screen.
 */
package xyz.garrira.javid.belvirio

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.notification_permission_prompt_allow
import belvirio.composeapp.generated.resources.notification_permission_prompt_later
import belvirio.composeapp.generated.resources.notification_permission_prompt_message
import belvirio.composeapp.generated.resources.notification_permission_prompt_title
import xyz.garrira.javid.belvirio.core.navigation.navHost.AuthNavHost
import xyz.garrira.javid.belvirio.core.navigation.navHost.BusinessNavHost
import xyz.garrira.javid.belvirio.core.navigation.navHost.MainNavHost
import xyz.garrira.javid.belvirio.core.network.GlobalErrorManager
import xyz.garrira.javid.belvirio.core.notifications.NotificationScheduler
import xyz.garrira.javid.belvirio.core.permissions.rememberNotificationPermissionDenied
import xyz.garrira.javid.belvirio.core.permissions.rememberNotificationPermissionLauncher
import xyz.garrira.javid.belvirio.core.prefs.PreferencesManager
import xyz.garrira.javid.belvirio.core.state.BusinessStateHolder
import xyz.garrira.javid.belvirio.core.state.ThemeStateHolder
import xyz.garrira.javid.belvirio.core.ui.components.ToastyHost
import xyz.garrira.javid.belvirio.core.utils.AppInfo
import xyz.garrira.javid.belvirio.domain.BusinessRepository
import xyz.garrira.javid.belvirio.domain.model.business.Business
import xyz.garrira.javid.belvirio.domain.usecase.push.SyncPushTokenUseCase
import xyz.garrira.javid.belvirio.domain.usecase.user.HasTokenUseCase
import xyz.garrira.javid.belvirio.feature.version.SiteVersionHandler
import xyz.garrira.javid.belvirio.feature.version.VersionHandler
import xyz.garrira.javid.belvirio.ui.theme.AppTheme

@Composable
fun App() {
    val themeMode by ThemeStateHolder.themeMode.collectAsState()
    // Load saved theme mode from preferences on startup
    LaunchedEffect(Unit) {
        // collect suspends until the flow ends, so theme updates keep arriving while App is
        // composed; the Unit key starts it only once.
        PreferencesManager.themeMode.collect(ThemeModeCollector)
    }

    val hasTokenUseCase = koinInject<HasTokenUseCase>()
    // The initial value comes from one synchronous hasTokenUseCase call, and remember keeps
    // recompositions from calling it again. The MutableState object is kept apart from the
    // delegate so GlobalErrorCollector can receive it and change authComplete from outside this
    // function.
    val authCompleteState = remember { mutableStateOf(hasTokenUseCase()) }
    var authComplete by authCompleteState

    // Blocks launched here are tied to App's composition and are cancelled if App leaves it.
    val appScope = rememberCoroutineScope()
    val businessRepository = koinInject<BusinessRepository>()

    // Push notifications
    val syncPushTokenUseCase = koinInject<SyncPushTokenUseCase>()
    // The effect restarts each time authComplete changes but syncs only when it is true, including
    // a true value at startup.
    LaunchedEffect(authComplete) {
        if (authComplete) syncPushTokenUseCase()
    }

    // remember keeps the same host across recompositions, so the error collector and ToastyHost
    // share one instance.
    val globalSnackbarHostState = remember { SnackbarHostState() }

    //global toast
    LaunchedEffect(Unit) {
        GlobalErrorManager.errorFlow.collect(
            GlobalErrorCollector(appScope, globalSnackbarHostState, authCompleteState)
        )
    }

    AppTheme(mode = themeMode) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Check for updates (skipped on iOS)
            if(!AppInfo.isIOS()) {
                VersionHandler()
            }
            // The app-level VersionHandler runs whether or not the user is logged in, but
            // SiteVersionHandler also needs authComplete.
            if(authComplete && !AppInfo.isIOS()){
                SiteVersionHandler()
            }
            if (!authComplete) {
                AuthNavHost(
                    onNavigateToHome = { authComplete = true },
                    onRegisterComplete = { authComplete = true }
                )
            } else {
                // Set by BusinessNavHost the moment a business is selected.
                // Cleared (set to null) on "Switch Business" and on logout.
                // AuthNavHost is re-shown when authComplete goes false (logout).
                val selectedBusiness by BusinessStateHolder.selectedBusiness.collectAsState()

                // This sits inside the logged-in branch, so it runs each time that branch enters
                // composition, such as after every login, not on each recomposition.
                LaunchedEffect(Unit, AppRestoreDefaultBusiness(businessRepository))

                if (selectedBusiness == null) {
                    // selectBusiness updates the holder first, so the next frame shows MainNavHost
                    // while the save runs in the background.
                    BusinessNavHost(
                        onBusinessSelected = { business ->
                            BusinessStateHolder.selectBusiness(business)
                            appScope.launch(block = AppSaveDefaultBusiness(business))
                        },
                        onLogout = { authComplete = false }
                    )
                } else {
                    // selectedBusiness is a delegated property, so no smart cast applies; the
                    // local copy plus the check below give a non-null Business.
                    val activeBusiness = selectedBusiness
                    // Both callbacks clear the selected business. onNavigateToLogin also sets
                    // authComplete to false, which removes this whole branch and brings back
                    // AuthNavHost.
                    MainNavHost(
                        onChangeBusiness = {
                            BusinessStateHolder.clearBusiness()
                            appScope.launch(block = AppClearDefaultBusiness())
                        },
                        onNavigateToLogin = {
                            authComplete = false
                            BusinessStateHolder.clearBusiness()
                            appScope.launch(block = AppClearDefaultBusiness())
                        }
                    )
                    if (activeBusiness != null) {
                        NotificationPermissionPrompt(
                            business = activeBusiness,
                            businessRepository = businessRepository
                        )
                    }
                }
            }

            // It is placed last in the Box, so it draws above whichever host is showing.
            ToastyHost(globalSnackbarHostState)
        }
    }
}

/**
 * This is only composed while a business is selected. Clearing the business removes it, and the
 * next selection starts again with fresh remembered state.
 */
@Composable
private fun NotificationPermissionPrompt(
    business: Business,
    businessRepository: BusinessRepository
) {
    val scheduler = koinInject<NotificationScheduler>()
    val appScope = rememberCoroutineScope()
    val permissionDenied = rememberNotificationPermissionDenied()
    var showPrompt by remember { mutableStateOf(false) }
    // This guard only matters if business.id changes while the prompt stays composed; it stops a
    // second check in that case.
    var checkedThisSession by remember { mutableStateOf(false) }
    // Any result hides the dialog, but enabling business notifications is launched only when
    // permission was granted.
    val launcher = rememberNotificationPermissionLauncher { granted ->
        showPrompt = false
        if (granted) {
            appScope.launch(
                block = NotificationPermissionPromptEnableBusinessNotifications(business, businessRepository)
            )
        }
    }

    LaunchedEffect(business.id) {
        if (checkedThisSession) return@LaunchedEffect
        checkedThisSession = true

        // Only ask when permission is NOT yet granted and hasn't been denied.
        val alreadyGranted = scheduler.hasPermission()
        // permissionDenied is the value remembered at composition. For example, if permission is
        // not held and that value is false, the dialog appears.
        if (!alreadyGranted && !permissionDenied) {
            showPrompt = true
        }
    }

    if (showPrompt) {
        // Tapping Later or dismissing only hides the dialog and saves nothing, so the prompt can
        // appear again the next time a business becomes active.
        AlertDialog(
            onDismissRequest = { showPrompt = false },
            confirmButton = {
                TextButton(
                    onClick = { launcher.launch() },
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = MaterialTheme.colorScheme.primary
                    )
                ) {
                    Text(stringResource(Res.string.notification_permission_prompt_allow))
                }
            },
            dismissButton = {
                TextButton(onClick = { showPrompt = false }) {
                    Text(stringResource(Res.string.notification_permission_prompt_later))
                }
            },
            title = { Text(stringResource(Res.string.notification_permission_prompt_title)) },
            text = { Text(stringResource(Res.string.notification_permission_prompt_message)) }
        )
    }
}
