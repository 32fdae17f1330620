/*
 * Holds the fixed list of reminder presets and resolves a stored key to one of them, falling back
 * to the first preset when the key is null or unknown.
 */
package xyz.garrira.javid.belvirio.domain.model.business

/**
 * Built-in reminder message presets. Placeholders:
 * {visitor}, {time}, {date}, {business}, {minutes}.
 */
object ReminderTemplates {
    /**
     * Matches the key of the first entry in all, so it is also the preset byKey falls back to.
     */
    const val DEFAULT_KEY = "classic"

    val all = listOf(
        ReminderTemplate(
            key = "classic",
            label = "رسمی",
            text = "{visitor} عزیز، نوبت شما در {business} ساعت {time} تاریخ {date} است\n" +
                "لطفاً چند دقیقه زودتر تشریف بیاورید"
        ),
        ReminderTemplate(
            key = "friendly",
            label = "دوستانه",
            text = "سلام {visitor} جان\n" +
                "{minutes} دقیقه دیگر نوبت شما در {business} است (ساعت {time})\n" +
                "منتظرتان هستیم"
        ),
        ReminderTemplate(
            key = "short",
            label = "کوتاه",
            text = "یادآوری نوبت {business}: امروز ساعت {time}\n" +
                "{visitor} عزیز منتظرتان هستیم"
        ),
        ReminderTemplate(
            key = "confirm",
            label = "با درخواست تماس",
            text = "{visitor} عزیز، نوبت شما در {business} ساعت {time} تاریخ {date} است\n" +
                "اگر امکان حضور ندارید لطفاً با ما تماس بگیرید"
        )
    )

    /**
     * Example: byKey(null) or byKey("x") returns the "classic" preset; if two entries shared a
     * key, the earlier one would win.
     */
    fun byKey(key: String?): ReminderTemplate = all.firstOrNull { it.key == key } ?: all.first()
}
