/*
 * The account as the server returns it, with snake_case keys and joinedAt kept as a raw string.
 */
package xyz.garrira.javid.belvirio.data.remoteDataSource.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserDto(
    val id: Long,
    val phone: String,
    val name: String,
    @SerialName("user_type") val userType: String,
    @SerialName("is_employee") val isEmployee: Boolean,
    @SerialName("joined_at") val joinedAt: String,
)
