/*
 * Decodes an entitlements response whose values stay raw JSON until queried, either as a boolean
 * flag or as an integer quota; every field has a default, so absent sections decode as empty.
 */
package xyz.garrira.javid.belvirio.data.remoteDataSource.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull

@Serializable
data class EntitlementsResponseDto(
    val entitlements: Map<String, JsonElement> = emptyMap(),
    val usage: UsageDto = UsageDto(),
    @SerialName("coming_soon") val comingSoon: List<String> = emptyList()
) {
    /**
     * Missing keys, objects, arrays and non-boolean values all read as false.
     */
    fun hasFeature(key: String): Boolean =
        (entitlements[key] as? JsonPrimitive)?.booleanOrNull ?: false

    /**
     * Absent or non-integer entries give 0.
     */
    fun quota(key: String): Int =
        (entitlements[key] as? JsonPrimitive)?.intOrNull ?: 0

    fun isComingSoon(key: String): Boolean =
        key in comingSoon
}
