/*
 * Reacts to app-wide network errors emitted into it. An unauthorized error shows a warning, marks
 * authentication incomplete, clears the selected business and removes the stored default id. A
 * rate-limit error only shows its own message as a warning. Snackbars are launched in the supplied
 * scope, so emit returns without waiting for them.
 */
package xyz.garrira.javid.belvirio

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import xyz.garrira.javid.belvirio.core.network.GlobalError
import xyz.garrira.javid.belvirio.core.prefs.PreferencesManager
import xyz.garrira.javid.belvirio.core.state.BusinessStateHolder
import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.core.ui.components.showToasty

internal class GlobalErrorCollector(
    private val scope: CoroutineScope,
    private val globalSnackbarHostState: SnackbarHostState,
    private val authCompleteState: MutableState<Boolean>
) : FlowCollector<GlobalError> {

    override suspend fun emit(error: GlobalError) {
        when (error) {
            GlobalError.Unauthorized -> {
                // Session expired: notify, sign out and forget the default business
                scope.launch {
                    showToasty(
                        globalSnackbarHostState,
                        UiMessage.warning("نشست شما منقضی شده است. لطفاً دوباره وارد شوید.")
                    )
                }
                // These state changes run at once, without waiting for the launched snackbar
                // coroutine.
                authCompleteState.value = false
                BusinessStateHolder.clearBusiness()
                // Without this, the stored default would still name the old business for the next
                // session.
                PreferencesManager.setDefaultBusinessId(null)
            }

            is GlobalError.RateLimit -> {
                scope.launch {
                    showToasty(
                        globalSnackbarHostState,
                        UiMessage.warning(error.message)
                    )
                }
            }
        }
    }
}
