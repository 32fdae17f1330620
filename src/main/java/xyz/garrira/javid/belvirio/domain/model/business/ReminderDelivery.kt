/*
 * Says how a reminder is sent; fromValue maps a null or unknown value to MANUAL.
 */
package xyz.garrira.javid.belvirio.domain.model.business

enum class ReminderDelivery(val value: String) {
    MANUAL("MANUAL"),
    PANEL("PANEL");

    companion object {
        fun fromValue(value: String?): ReminderDelivery =
            entries.firstOrNull { it.value == value } ?: MANUAL
    }
}
