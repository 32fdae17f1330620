package xyz.garrira.javid.belvirio.domain.model.appointment

/**
 * An appointment of a visitor at a business. [status]: PENDING_APPROVAL, PENDING_VERIFICATION, WAITING,
 * COMPLETED, NO_SHOW or CANCELLED. [selectedServices] is comma-separated.
 */
data class Appointment(
    val id: Long,
    val businessId: Long,
    val visitorId: Long,
    val appointmentDate: Long,
    val serviceDuration: Int? = null,
    val status: String,
    val description: String? = null,
    val selectedServices: String? = null,
    val createdAt: Long = 0L,
    val updatedAt: Long = 0L,
    val paymentReceipt: String? = null,
    val trackingCode: String? = null,
    val paymentReference: String? = null,
    val depositPaymentMethod: String? = null,
)
