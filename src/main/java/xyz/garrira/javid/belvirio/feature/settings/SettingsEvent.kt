/*
 * One-shot navigation signals that SettingsViewModel sends when an OpenEntry intent arrives.
 * NavigateToEditBusiness and NavigateToAdvancedSettings carry the business id their screen needs;
 * the other nine are objects with no payload.
 */
package xyz.garrira.javid.belvirio.feature.settings

sealed interface SettingsEvent {
    data object NavigateToAbout : SettingsEvent
    data object NavigateToChangeBusiness : SettingsEvent
    data class NavigateToEditBusiness(val businessId: Long) : SettingsEvent
    data object NavigateToBusinessList : SettingsEvent
    data object NavigateToNotifications : SettingsEvent
    data object NavigateToMessages : SettingsEvent
    data object NavigateToSmsReport : SettingsEvent
    data object NavigateToEmergencyNotice : SettingsEvent
    data class NavigateToAdvancedSettings(val businessId: Long) : SettingsEvent
    data object NavigateToTheme : SettingsEvent
    data object NavigateToPromoCampaign : SettingsEvent
}
