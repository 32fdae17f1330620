/*
 * Serializable request body pairing a category with a name; both strings are required when
 * decoding.
 */
package xyz.garrira.javid.belvirio.data.remoteDataSource.business.model

import kotlinx.serialization.Serializable

@Serializable
data class AddServiceCatalogItemRequestDto(
    val category: String,
    val name: String
)
