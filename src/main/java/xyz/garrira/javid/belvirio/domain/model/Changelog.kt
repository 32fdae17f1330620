package xyz.garrira.javid.belvirio.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What changed in a released version.
 */
@Serializable
data class Changelog(
    @SerialName("version_name")
    val versionName: String,
    @SerialName("version_code")
    val versionCode: Int,
    val changes: List<String>
)
