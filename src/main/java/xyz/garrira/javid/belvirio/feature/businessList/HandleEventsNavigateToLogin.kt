/*
 * Suspend handler that calls the login navigation callback when invoked; the scope argument is
 * unused.
 */
package xyz.garrira.javid.belvirio.feature.businessList

import kotlinx.coroutines.CoroutineScope

internal class HandleEventsNavigateToLogin(
    private val onNavigateToLogin: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = onNavigateToLogin()
}
