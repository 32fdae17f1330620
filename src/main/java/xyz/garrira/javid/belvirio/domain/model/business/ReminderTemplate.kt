/*
 * A reminder message preset: lookup key, display label and placeholder text.
 */
package xyz.garrira.javid.belvirio.domain.model.business

data class ReminderTemplate(
    val key: String,
    val label: String,
    val text: String
)
