/*
 * Holds app update details, read from snake_case keys via kotlinx.serialization.
 */
package xyz.garrira.javid.belvirio.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * changelog defaults to null, so input without that key still decodes; the other three keys are
 * required.
 */
@Serializable
data class LatestVersion(
    @SerialName("version_name")
    val versionName: String,
    @SerialName("version_code")
    val versionCode: Int,
    @SerialName("force_update")
    val forceUpdate: Boolean,
    val changelog: Changelog? = null
)
