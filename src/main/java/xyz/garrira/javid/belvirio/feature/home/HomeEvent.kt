/*
 * One-shot requests for the home screen: open the Visitors tab with given arguments, or open a
 * URL.
 */
package xyz.garrira.javid.belvirio.feature.home

sealed interface HomeEvent {
    data class NavigateToVisitors(val args: VisitorsNavArgs) : HomeEvent
    data class OpenUrl(val url: String) : HomeEvent
}
