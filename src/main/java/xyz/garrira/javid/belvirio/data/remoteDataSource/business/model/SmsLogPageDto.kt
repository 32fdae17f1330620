/*
 * One page of SmsLogDto results, with a total count and optional next/previous strings; missing
 * fields take their defaults.
 */
package xyz.garrira.javid.belvirio.data.remoteDataSource.business.model

import kotlinx.serialization.Serializable

@Serializable
data class SmsLogPageDto(
    val count: Int = 0,
    val next: String? = null,
    val previous: String? = null,
    val results: List<SmsLogDto> = emptyList(),
)
