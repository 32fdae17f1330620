/*
 * Converts business data between server payloads and the domain model. A fetched business becomes
 * a Business, a Business becomes the request body sent to the server, and the category listing
 * becomes titled groups of options. The two business directions are not symmetric: the domain side
 * has fields the request never sends, and the logo travels as a path one way and as encoded bytes
 * the other.
 */
package xyz.garrira.javid.belvirio.data.remoteDataSource.business.mapper

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.BusinessCategoriesDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.BusinessDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.BusinessRequestDto
import xyz.garrira.javid.belvirio.domain.model.business.Business
import xyz.garrira.javid.belvirio.domain.model.business.CategoryGroup
import xyz.garrira.javid.belvirio.domain.model.business.CategoryOption

/**
 * Only one name differs from the server's: notificationEnabled becomes hasNotification. An empty
 * acceptedPaymentMethods value becomes null, so callers see "none given". toRequest turns null
 * back into an empty value, which keeps the empty case the same over a round trip.
 */
fun BusinessDto.toDomain(): Business = Business(
    id = id,
    title = title,
    category = category,
    categoryLabel = categoryLabel,
    uniqueCode = uniqueCode,
    phone = phone,
    extraPhones = extraPhones,
    address = address,
    logoPath = logoPath,
    defaultServiceDuration = defaultServiceDuration,
    workStartHour = workStartHour,
    workEndHour = workEndHour,
    workStartMinute = workStartMinute,
    workEndMinute = workEndMinute,
    closedWeekdays = closedWeekdays,
    hasNotification = notificationEnabled,
    notificationMinutesBefore = notificationMinutesBefore,
    createdAt = createdAt,
    allowAnonymousView = allowAnonymousView,
    notifyOwnerBySms = notifyOwnerBySms,
    acceptedPaymentMethods = acceptedPaymentMethods.ifEmpty { null },
    maxAppointmentsPerHour = maxAppointmentsPerHour,
    depositMode = depositMode,
    depositAmount = depositAmount,
    merchantId = merchantId,
    paymentLink = paymentLink,
    cardNumber = cardNumber,
    cardOwnerName = cardOwnerName,
    bio = bio,
    moderationStatus = moderationStatus,
    moderationStatusDisplay = moderationStatusDisplay,
    moderationNote = moderationNote,
    moderationSubmittedAt = moderationSubmittedAt,
    isLocked = isLocked,
    noticeEnabled = noticeEnabled,
    noticeMessage = noticeMessage,
    enableReminderSms = enableReminderSms,
    reminderDelivery = reminderDelivery,
    reminderTemplate = reminderTemplate,
    services = services,
    allowClientAddService = allowClientAddService,
)

/**
 * The request leaves out id, uniqueCode, categoryLabel, logoPath, createdAt, isLocked and the
 * moderation fields. The logo is sent only when logoBytes is present, encoded with the standard
 * Base64 alphabet and padding, so 3 bytes become 4 characters. With no bytes, logo is null.
 */
@OptIn(ExperimentalEncodingApi::class)
fun Business.toRequest(): BusinessRequestDto = BusinessRequestDto(
    title = title,
    category = category,
    phone = phone,
    extraPhones = extraPhones,
    address = address,
    defaultServiceDuration = defaultServiceDuration,
    workStartHour = workStartHour,
    workEndHour = workEndHour,
    workStartMinute = workStartMinute,
    workEndMinute = workEndMinute,
    closedWeekdays = closedWeekdays,
    allowAnonymousView = allowAnonymousView,
    notifyOwnerBySms = notifyOwnerBySms,
    bio = bio,
    maxAppointmentsPerHour = maxAppointmentsPerHour,
    depositMode = depositMode,
    depositAmount = depositAmount,
    acceptedPaymentMethods = acceptedPaymentMethods.orEmpty(),
    cardNumber = cardNumber,
    cardOwnerName = cardOwnerName,
    merchantId = merchantId,
    paymentLink = paymentLink,
    noticeEnabled = noticeEnabled,
    noticeMessage = noticeMessage,
    notificationEnabled = hasNotification,
    notificationMinutesBefore = notificationMinutesBefore,
    enableReminderSms = enableReminderSms,
    reminderDelivery = reminderDelivery,
    reminderTemplate = reminderTemplate,
    services = services,
    allowClientAddService = allowClientAddService,
    logo = logoBytes?.let { Base64.encode(it) },
)

/**
 * Groups and their options keep the server's order. Each option gets its value and label by
 * position.
 */
fun BusinessCategoriesDto.toDomain(): List<CategoryGroup> =
    groups.map { group -> CategoryGroup(group.title, group.categories.map { CategoryOption(it.value, it.label) }) }
