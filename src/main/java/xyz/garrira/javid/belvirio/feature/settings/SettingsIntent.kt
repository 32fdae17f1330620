package xyz.garrira.javid.belvirio.feature.settings

sealed interface SettingsIntent {
    data object LoadSettings : SettingsIntent
    data object ClearMessage : SettingsIntent
    data class UpdateNoticeEnabled(val enabled: Boolean) : SettingsIntent
    data class UpdateNoticeMessage(val message: String) : SettingsIntent

    /** Saves the emergency notice to the business. */
    data object SaveNotice : SettingsIntent

    /** A settings entry was chosen: its screen opens through [event]. */
    data class OpenEntry(val event: SettingsEvent) : SettingsIntent
}
