/*
 * A plan as the server lists it, with its price as a whole number and its currency.
 */
package xyz.garrira.javid.belvirio.data.remoteDataSource.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlanDto(
    val id: Int,
    val name: String,
    val price: Long,
    val currency: String,
    val description: String,
    @SerialName("is_active") val isActive: Boolean,
)
