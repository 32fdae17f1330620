package xyz.garrira.javid.belvirio.data.remoteDataSource.appointment.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import xyz.garrira.javid.belvirio.data.remoteDataSource.visitor.model.VisitorDto

/** An appointment as the server sends it, with its visitor; times in epoch milliseconds. */
@Serializable
data class AppointmentDto(
    val id: Long,
    val business: Long,
    val visitor: VisitorDto,
    @SerialName("appointment_date") val appointmentDate: Long,
    @SerialName("service_duration") val serviceDuration: Int? = null,
    val status: String,
    val description: String? = null,
    @SerialName("selected_services") val selectedServices: String? = null,
    @SerialName("created_at") val createdAt: Long = 0L,
    @SerialName("updated_at") val updatedAt: Long = 0L,
    @SerialName("payment_receipt") val paymentReceipt: String? = null,
    @SerialName("tracking_code") val trackingCode: String? = null,
    @SerialName("payment_reference") val paymentReference: String? = null,
    @SerialName("deposit_payment_method") val depositPaymentMethod: String? = null,
)

/** A page of appointments; [next] is the next page's number, null on the last. */
@Serializable
data class AppointmentPageDto(
    val count: Int,
    val next: Int? = null,
    val previous: Int? = null,
    val results: List<AppointmentDto> = emptyList(),
)

/** A new appointment (with [business] and [visitor]) or the new time and details of an existing one. */
@Serializable
data class AppointmentRequestDto(
    val business: Long? = null,
    val visitor: Long? = null,
    @SerialName("appointment_date") val appointmentDate: Long,
    @SerialName("service_duration") val serviceDuration: Int? = null,
    val description: String? = null,
    @SerialName("selected_services") val selectedServices: String? = null,
)

@Serializable
data class AppointmentStatusRequestDto(val status: String)
