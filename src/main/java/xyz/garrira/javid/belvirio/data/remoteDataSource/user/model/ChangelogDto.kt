/*
 * Holds one release's changelog as decoded by kotlinx.serialization, mapping snake_case JSON keys
 * to the version fields.
 */
package xyz.garrira.javid.belvirio.data.remoteDataSource.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChangelogDto(
    @SerialName("version_name") val versionName: String,
    @SerialName("version_code") val versionCode: Int,
    val changes: List<String>
)
