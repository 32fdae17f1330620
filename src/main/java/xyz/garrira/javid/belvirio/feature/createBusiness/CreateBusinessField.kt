/*
 * Keys naming which business-form value a FieldChanged intent carries; that value travels untyped,
 * so each key implies its own expected type.
 */
package xyz.garrira.javid.belvirio.feature.createBusiness

/** A field of the business form, changed through [CreateBusinessViewModel.onFieldChange]. */
enum class CreateBusinessField {
    TITLE,
    CATEGORY,
    PHONE,
    EXTRA_PHONES,
    ADDRESS,
    SERVICE_DURATION,
    WORK_START,
    WORK_END,
    CLOSED_WEEKDAYS,
    BIO,
    LOGO,
    SERVICES,
    ALLOW_ANONYMOUS_VIEW,
    NOTIFY_OWNER_BY_SMS,
    ENABLE_COMPLETION_MESSAGE,
    COMPLETION_MESSAGE,
    REMINDER_MESSAGE_WAIT_TIME,
    ENABLE_PREVIOUS_DAY_REMINDER,
    REMINDER_MESSAGE_TIME_OF_DAY,
}
