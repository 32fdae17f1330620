/*
 * A subscription from the server. Its start and end stay raw strings, and its plan may be absent.
 */
package xyz.garrira.javid.belvirio.data.remoteDataSource.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionDto(
    val id: Long,
    @SerialName("started_at") val startedAt: String? = null,
    @SerialName("ends_at") val endsAt: String? = null,
    @SerialName("is_valid") val isValid: Boolean,
    val plan: PlanDto? = null,
)
