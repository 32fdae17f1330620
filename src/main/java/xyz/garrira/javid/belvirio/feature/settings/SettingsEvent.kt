package xyz.garrira.javid.belvirio.feature.settings

sealed interface SettingsEvent {
    data class NavigateToEditBusiness(val businessId: Long) : SettingsEvent
}
