/*
 * Turns the server's appointment and range-report payloads into domain models, copying values
 * unchanged.
 */
package xyz.garrira.javid.belvirio.data.remoteDataSource.appointment.mapper

import xyz.garrira.javid.belvirio.data.remoteDataSource.appointment.model.AppointmentDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.appointment.model.RangeReportDto
import xyz.garrira.javid.belvirio.domain.model.RangeCustomer
import xyz.garrira.javid.belvirio.domain.model.RangeReport
import xyz.garrira.javid.belvirio.domain.model.appointment.Appointment

/**
 * The nested visitor is reduced to its id here. The repository stores that visitor's row on its
 * own, before upserting the appointment, so the appointment's foreign key finds it.
 */
fun AppointmentDto.toDomain(): Appointment = Appointment(
    id = id,
    businessId = business,
    visitorId = visitor.id,
    appointmentDate = appointmentDate,
    serviceDuration = serviceDuration,
    status = status,
    description = description,
    selectedServices = selectedServices,
    createdAt = createdAt,
    updatedAt = updatedAt,
    paymentReceipt = paymentReceipt,
    trackingCode = trackingCode,
    paymentReference = paymentReference,
    depositPaymentMethod = depositPaymentMethod,
)

/**
 * Each customer's visitor id, name, phone, appointment count and last visit are passed to
 * RangeCustomer by position. The paging fields pass through as they are.
 */
fun RangeReportDto.toDomain(): RangeReport = RangeReport(
    dateFrom = dateFrom,
    dateTo = dateTo,
    clamped = clamped,
    customers = customers.map { RangeCustomer(it.visitorId, it.fullName, it.phoneNumber, it.appointmentCount, it.lastVisit) },
    customersTotal = customersTotal,
    currentPage = currentPage,
    totalPages = totalPages,
)
