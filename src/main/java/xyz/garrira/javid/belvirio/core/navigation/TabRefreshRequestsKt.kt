@file:JvmName("TabRefreshRequestsKt")

package xyz.garrira.javid.belvirio.core.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState

/**
 * See [TabRefreshRequests]'s KDoc: call [onRefresh] whenever [TabRefreshRequests.request] is called
 * with [tab] while this composable is in the composition, and do nothing at all otherwise.
 */
@Composable
fun OnTabRefreshRequested(tab: MainTab, onRefresh: () -> Unit) {
  // Lets the effect, keyed only on tab, call the latest onRefresh without restarting collection.
  val currentOnRefresh by rememberUpdatedState(onRefresh)
  // A new tab cancels the old collection; leaving composition cancels it too.
  LaunchedEffect(tab) { TabRefreshRequests.collect(tab) { currentOnRefresh() } }
}
