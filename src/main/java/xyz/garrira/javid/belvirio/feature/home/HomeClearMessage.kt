/*
 * Lets a home flow collector emit the ClearMessage partial state in one suspend call.
 */
package xyz.garrira.javid.belvirio.feature.home

import kotlinx.coroutines.flow.FlowCollector

/**
 * Clear the current message
 */
internal suspend fun FlowCollector<HomeState.PartialState>.emitClearMessage() {
    emit(HomeState.PartialState.ClearMessage)
}
