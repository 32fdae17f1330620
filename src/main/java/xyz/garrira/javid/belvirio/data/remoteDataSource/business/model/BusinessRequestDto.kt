package xyz.garrira.javid.belvirio.data.remoteDataSource.business.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The business form sent on create and update; [logo] is a new logo's PNG bytes in Base64, or null to keep it. */
@Serializable
data class BusinessRequestDto(
    val title: String,
    val category: String?,
    val phone: String,
    @SerialName("extra_phones") val extraPhones: List<String>,
    val address: String,
    @SerialName("default_service_duration") val defaultServiceDuration: Int,
    @SerialName("work_start_hour") val workStartHour: Int,
    @SerialName("work_end_hour") val workEndHour: Int,
    @SerialName("work_start_minute") val workStartMinute: Int,
    @SerialName("work_end_minute") val workEndMinute: Int,
    @SerialName("closed_weekdays") val closedWeekdays: List<Int>,
    @SerialName("allow_anonymous_view") val allowAnonymousView: Boolean,
    @SerialName("notify_owner_by_sms") val notifyOwnerBySms: Boolean,
    val bio: String,
    @SerialName("max_appointments_per_hour") val maxAppointmentsPerHour: Int?,
    @SerialName("deposit_mode") val depositMode: String?,
    @SerialName("deposit_amount") val depositAmount: Int?,
    @SerialName("accepted_payment_methods") val acceptedPaymentMethods: List<String>,
    @SerialName("card_number") val cardNumber: String,
    @SerialName("card_owner_name") val cardOwnerName: String,
    @SerialName("merchant_id") val merchantId: String,
    @SerialName("payment_link") val paymentLink: String,
    @SerialName("notice_enabled") val noticeEnabled: Boolean,
    @SerialName("notice_message") val noticeMessage: String,
    @SerialName("notification_enabled") val notificationEnabled: Boolean,
    @SerialName("notification_minutes_before") val notificationMinutesBefore: Int,
    @SerialName("enable_reminder_sms") val enableReminderSms: Boolean,
    @SerialName("reminder_delivery") val reminderDelivery: String,
    @SerialName("reminder_template") val reminderTemplate: String,
    val services: List<String>,
    @SerialName("allow_client_add_service") val allowClientAddService: Boolean,
    val logo: String? = null,
)
