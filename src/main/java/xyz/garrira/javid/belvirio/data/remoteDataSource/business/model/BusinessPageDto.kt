package xyz.garrira.javid.belvirio.data.remoteDataSource.business.model

import kotlinx.serialization.Serializable

/** A page of the owner's businesses; [next] is the next page's number, null on the last. */
@Serializable
data class BusinessPageDto(
    val count: Int,
    val next: Int? = null,
    val previous: Int? = null,
    val results: List<BusinessDto> = emptyList(),
)
