/*
 * Answers a load-settings intent with two partial states, emitted in order to the same collector.
 */
package xyz.garrira.javid.belvirio.feature.settings

import kotlinx.coroutines.flow.FlowCollector
import xyz.garrira.javid.belvirio.core.state.BusinessStateHolder

internal class HandleIntentLoadSettings :
    suspend (FlowCollector<in SettingsState.PartialState>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in SettingsState.PartialState>) {
        collector.emit(SettingsState.PartialState.IsLoading(true))

        // Reads the selected business once, when this line runs; later selections are not picked
        // up by this call.
        collector.emit(SettingsState.PartialState.LoadSettings(BusinessStateHolder.selectedBusiness.value))
    }
}
