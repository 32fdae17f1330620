package xyz.garrira.javid.belvirio.data.localDataSource.appointment

/**
 * A row of the `Appointment` table; deleted with its business or its visitor (ON DELETE CASCADE).
 */
data class AppointmentEntity(
    val id: Long,
    val businessId: Long,
    val visitorId: Long,
    val appointmentDate: Long,
    val serviceDuration: Int?,
    val status: String,
    val description: String?,
    val selectedServices: String?,
    val createdAt: Long,
    val updatedAt: Long,
    val paymentReceipt: String?,
    val trackingCode: String?,
    val paymentReference: String?,
    val depositPaymentMethod: String?,
)
