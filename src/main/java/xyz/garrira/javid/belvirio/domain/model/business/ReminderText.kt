package xyz.garrira.javid.belvirio.domain.model.business

import xyz.garrira.javid.belvirio.core.utils.DateTimeUtils
import xyz.garrira.javid.belvirio.core.utils.toPersianDigits

/**
 * The template's text for one appointment: {visitor}, {business}, {time} and {date} (Jalali) of the appointment,
 * {minutes} left until it (0 once it has come).
 */
fun ReminderTemplate.fill(visitor: String, business: String, appointmentDate: Long, now: Long = System.currentTimeMillis()): String =
    text.replace("{visitor}", visitor)
        .replace("{business}", business)
        .replace("{time}", DateTimeUtils.formatTime(appointmentDate).toPersianDigits())
        .replace("{date}", DateTimeUtils.formatDate(appointmentDate).toPersianDigits())
        .replace("{minutes}", ((appointmentDate - now) / 60_000).coerceAtLeast(0).toString().toPersianDigits())
