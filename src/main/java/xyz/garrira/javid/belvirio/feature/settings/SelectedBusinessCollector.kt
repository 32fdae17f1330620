package xyz.garrira.javid.belvirio.feature.settings

import xyz.garrira.javid.belvirio.domain.model.business.Business

// Reloads the settings whenever a business is selected.
internal class SelectedBusinessCollector(
    private val viewModel: SettingsViewModel
) : suspend (Business) -> Unit {
    override suspend fun invoke(business: Business) {
        viewModel.sendIntent(SettingsIntent.LoadSettings)
    }
}
