/*
 * Request body carrying the addon pack id, encoded under the JSON key pack_id.
 */
package xyz.garrira.javid.belvirio.data.remoteDataSource.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BuyAddonRequestDto(
    @SerialName("pack_id") val packId: Int,
)
