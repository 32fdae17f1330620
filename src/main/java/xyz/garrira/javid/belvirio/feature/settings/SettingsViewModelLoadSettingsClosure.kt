package xyz.garrira.javid.belvirio.feature.settings

import kotlinx.coroutines.flow.FlowCollector
import xyz.garrira.javid.belvirio.core.state.BusinessStateHolder

internal class SettingsViewModelLoadSettingsClosure :
    suspend (FlowCollector<in SettingsState.PartialState>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in SettingsState.PartialState>) {
        collector.emit(SettingsState.PartialState.IsLoading(true))

        val business = BusinessStateHolder.selectedBusiness.value
        collector.emit(SettingsState.PartialState.LoadSettings(business))
    }
}
