/*
 * Holds the reminder message settings: the delivery mode as a ReminderDelivery string, the
 * reminder minutes, the manual template and its preview, and the chosen panel template with each
 * template's preview. PartialState lists the updates a reducer applies.
 */
package xyz.garrira.javid.belvirio.feature.messages

import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.domain.model.business.DEFAULT_REMINDER_MINUTES
import xyz.garrira.javid.belvirio.domain.model.business.ReminderDelivery
import xyz.garrira.javid.belvirio.domain.model.business.ReminderTemplates

data class MessagesState(
    val isLoading: Boolean = false,
    /** The manual reminder's text (sent from the owner's phone), with tokens. */
    val template: String = "",
    /** [template] filled with sample values. */
    val preview: String = "",
    val reminderMinutes: Int = DEFAULT_REMINDER_MINUTES,
    val delivery: String = ReminderDelivery.MANUAL.value,
    val panelTemplate: String = ReminderTemplates.DEFAULT_KEY,
    /** Each panel template's key → its signed sample text. */
    val panelPreviews: Map<String, String> = emptyMap(),
    /** Panel (automatic) delivery needs the plan's auto_reminder_sms. */
    val canUsePanelDelivery: Boolean = false,
    val message: UiMessage? = null,
) {
    sealed interface PartialState {
        data class IsLoading(val isLoading: Boolean) : PartialState
        /**
         * This carries all the loaded settings at once but no template text or previews, which
         * have their own partial states.
         */
        data class SettingsLoaded(
            val delivery: String,
            val panelTemplate: String,
            val minutes: Int,
            val canUsePanelDelivery: Boolean,
        ) : PartialState
        data class SetPanelTemplate(val key: String) : PartialState
        /**
         * message is nullable here, and this set has no separate clearing state.
         */
        data class ShowMessage(val message: UiMessage?) : PartialState
        data class SetDelivery(val delivery: String) : PartialState
        data class SetReminder(val minutes: Int) : PartialState
        data class ApplyPreview(val text: String) : PartialState
        data class SetPanelPreviews(val previews: Map<String, String>) : PartialState
        /**
         * ApplyTemplate and ApplyPreview each carry text alone. Nothing in this state derives the
         * preview from the template.
         */
        data class ApplyTemplate(val text: String) : PartialState
    }
}
