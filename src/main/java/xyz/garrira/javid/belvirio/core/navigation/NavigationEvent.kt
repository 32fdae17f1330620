/*
 * Two kinds of notification request: a visitor's details, or one of the DeepLinkTarget screens.
 */
package xyz.garrira.javid.belvirio.core.navigation

/**
 * Where a tapped notification leads.
 */
sealed interface NavigationEvent {
    data class ToVisitorDetails(val visitorId: Long, val openMessageDialog: Boolean = false) : NavigationEvent
    data class ToDeepLink(val target: DeepLinkTarget) : NavigationEvent
}
