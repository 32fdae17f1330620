/*
 * Copies an appointment field by field between the Room entity and the domain model, in both
 * directions, with no conversion or defaulting of any value. A field added to either type has to
 * be mapped in both functions here, or it is lost on the way between the database and the rest of
 * the app.
 */
package xyz.garrira.javid.belvirio.data.localDataSource.appointment

import xyz.garrira.javid.belvirio.domain.model.appointment.Appointment

/**
 * Used on rows read from the DAO, so values come back exactly as they were stored.
 */
fun AppointmentEntity.toDomain(): Appointment = Appointment(
    id = id,
    businessId = businessId,
    visitorId = visitorId,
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
 * The id is kept, so upsertAppointment replaces the row with that id instead of adding a new one.
 */
fun Appointment.toEntity(): AppointmentEntity = AppointmentEntity(
    id = id,
    businessId = businessId,
    visitorId = visitorId,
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
