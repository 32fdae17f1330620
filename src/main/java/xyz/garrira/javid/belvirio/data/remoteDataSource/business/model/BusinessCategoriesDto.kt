/*
 * Serializable wrapper for category groups; a missing groups field decodes to an empty list.
 */
package xyz.garrira.javid.belvirio.data.remoteDataSource.business.model

import kotlinx.serialization.Serializable

@Serializable
data class BusinessCategoriesDto(val groups: List<BusinessCategoryGroupDto> = emptyList())
