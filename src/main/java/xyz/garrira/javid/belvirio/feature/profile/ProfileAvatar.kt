/*
 * Draws the top bar's account button. A tap sets a local `open` flag that expands a two-item
 * dropdown menu. Both items close the menu before acting. Changing business only calls the
 * callback. Logout runs the injected LogoutUseCase in a coroutine and calls onNavigateToLogin only
 * after it returns. The `open` flag lives in `remember`, so it resets whenever the avatar leaves
 * composition.
 */
package xyz.garrira.javid.belvirio.feature.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Logout
import androidx.compose.material.icons.rounded.AccountCircle
import androidx.compose.material.icons.rounded.SwapHoriz
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import belvirio.composeapp.generated.resources.Res
import belvirio.composeapp.generated.resources.change_business
import belvirio.composeapp.generated.resources.logout
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import xyz.garrira.javid.belvirio.domain.usecase.user.LogoutUseCase

/** The account button of the main top bar: change business, or log out (the session is cleared first). */
@Composable
fun ProfileAvatar(onNavigateToLogin: () -> Unit, onChangeBusiness: () -> Unit) {
    val logout = koinInject<LogoutUseCase>()
    // This scope is bound to the avatar's composition. If the avatar leaves composition before
    // logout returns, the coroutine is cancelled and onNavigateToLogin is never reached.
    val scope = rememberCoroutineScope()
    var open by remember { mutableStateOf(false) }
    Box {
        IconButton(onClick = { open = true }) { Icon(Icons.Rounded.AccountCircle, contentDescription = null) }
        // Tapping outside the menu or pressing back clears `open`, which is the same effect both
        // items have.
        DropdownMenu(expanded = open, onDismissRequest = { open = false }) {
            DropdownMenuItem(
                text = { Text(stringResource(Res.string.change_business)) },
                onClick = { open = false; onChangeBusiness() },
                leadingIcon = { Icon(Icons.Rounded.SwapHoriz, contentDescription = null) },
            )
            // The menu closes at once, while the logout and the navigation run later in the
            // coroutine.
            DropdownMenuItem(
                text = { Text(stringResource(Res.string.logout)) },
                onClick = {
                    open = false
                    scope.launch {
                        // Logout and navigation run one after the other in the same coroutine, so
                        // the login screen is opened only after the logout call has finished.
                        logout()
                        onNavigateToLogin()
                    }
                },
                leadingIcon = { Icon(Icons.AutoMirrored.Rounded.Logout, contentDescription = null) },
            )
        }
    }
}
