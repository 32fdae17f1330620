package xyz.garrira.javid.belvirio.data.remoteDataSource.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A pack of SMS and/or appointment credit; [kind] is "sms", "appointment" or "combo". */
@Serializable
data class AddOnPackDto(
    val id: Int,
    val kind: String,
    val title: String,
    val description: String = "",
    @SerialName("sms_count") val smsCount: Int = 0,
    @SerialName("appointment_count") val appointmentCount: Int = 0,
    val price: Long,
    val currency: String = "تومان",
)
