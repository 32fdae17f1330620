package xyz.garrira.javid.belvirio.domain.model.business

import xyz.garrira.javid.belvirio.core.prefs.PreferencesManager
import xyz.garrira.javid.belvirio.core.utils.DateTimeUtils
import xyz.garrira.javid.belvirio.core.utils.toPersianDigits

/**
 * The reminder text the owner sends from their own phone (SMS, WhatsApp, Telegram): the one saved on the Messages
 * screen for the business, else the first preset.
 */
fun manualReminderText(businessId: Long?): String =
    businessId?.let { PreferencesManager.manualReminderTemplate(it) } ?: ReminderTemplates.all.first().text

/**
 * The reminder text for one appointment: {visitor}, {business}, {time} and {date} (Jalali) of the appointment,
 * {minutes} left until it (0 once it has come).
 */
fun String.fillReminder(visitor: String, business: String, appointmentDate: Long, now: Long = System.currentTimeMillis()): String =
    replace("{visitor}", visitor)
        .replace("{business}", business)
        .replace("{time}", DateTimeUtils.formatTime(appointmentDate).toPersianDigits())
        .replace("{date}", DateTimeUtils.formatDate(appointmentDate).toPersianDigits())
        .replace("{minutes}", ((appointmentDate - now) / 60_000).coerceAtLeast(0).toString().toPersianDigits())
