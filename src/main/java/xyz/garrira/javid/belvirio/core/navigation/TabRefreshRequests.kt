package xyz.garrira.javid.belvirio.core.navigation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * A one-shot "refresh" signal for a tab, delivered to whoever is collecting requests for that tab.
 */
object TabRefreshRequests {
  internal val pending: MutableStateFlow<MainTab?> = MutableStateFlow(null)

  fun request(tab: MainTab) {
    // A request not yet cleared is overwritten, so an earlier request for a different tab is lost.
    pending.value = tab
  }

  /**
   * Suspends, collecting [pending] for the lifetime of the calling coroutine. Calls [onRefresh]
   * every time a request for [tab] arrives.
   *
   * The request is cleared with `compareAndSet(value, null)`, which is atomic, so a concurrent
   * [request] can't slip in between the compare and the clear.
   */
  internal suspend fun collect(tab: MainTab, onRefresh: () -> Unit) {
    // StateFlow replays its current value, so a request made before collection starts is still
    // delivered.
    pending.filterNotNull().collect { value ->
      if (value == tab && pending.compareAndSet(expect = value, update = null)) {
        onRefresh()
      }
    }
  }
}
