/*
 * Lists the reminder screen's actions: picking a panel template, the delivery and the minutes,
 * editing the manual text or inserting a token or ready text, saving, and dismissing the message.
 */
package xyz.garrira.javid.belvirio.feature.messages

sealed interface MessagesIntent {
    data object Load : MessagesIntent
    data class SelectPanelTemplate(val key: String) : MessagesIntent
    data class SetDelivery(val delivery: String) : MessagesIntent
    data class SetReminder(val minutes: Int) : MessagesIntent
    data class UpdateTemplate(val text: String) : MessagesIntent
    data class InsertToken(val token: String) : MessagesIntent
    data class ApplyReadyTemplate(val text: String) : MessagesIntent
    data object Save : MessagesIntent
    data object ClearMessage : MessagesIntent
}
