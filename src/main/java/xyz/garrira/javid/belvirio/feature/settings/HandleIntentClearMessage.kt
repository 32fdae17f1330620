/*
 * Answers a clear-message intent with a single ClearMessage partial state sent to the collector,
 * and does no other work.
 */
package xyz.garrira.javid.belvirio.feature.settings

import kotlinx.coroutines.flow.FlowCollector

internal class HandleIntentClearMessage :
    suspend (FlowCollector<in SettingsState.PartialState>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in SettingsState.PartialState>) {
        collector.emit(SettingsState.PartialState.ClearMessage)
    }
}
