package xyz.garrira.javid.belvirio.core.navigation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the navigation request of a tapped notification until MainNavHost consumes it.
 */
object NotificationNavigationManager {

    private val _navigationEvent = MutableStateFlow<NavigationEvent?>(null)
    val navigationEvent: StateFlow<NavigationEvent?> = _navigationEvent.asStateFlow()

    fun post(event: NavigationEvent) {
        _navigationEvent.value = event
    }

    fun consumeEvent() {
        _navigationEvent.value = null
    }
}
