/*
 * Snapshot of the settings screen that SettingsViewModel rebuilds in reduceState, one PartialState
 * at a time. noticeEnabled and noticeMessage hold the unsaved edits, and they are copied from
 * business only when a LoadSettings partial arrives.
 */
package xyz.garrira.javid.belvirio.feature.settings

import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.domain.model.business.Business

data class SettingsState(
    val isLoading: Boolean = false,
    val business: Business? = null,
    val noticeEnabled: Boolean = false,
    val noticeMessage: String = "",
    val message: UiMessage? = null,
) {
    sealed class PartialState {
        data object ClearMessage : PartialState()
        data class SetNoticeEnabled(val enabled: Boolean) : PartialState()
        data class SetNoticeMessage(val message: String) : PartialState()
        data class IsLoading(val isLoading: Boolean) : PartialState()
        data class LoadSettings(val business: Business?) : PartialState()
        data class ShowMessage(val message: UiMessage) : PartialState()
    }
}
