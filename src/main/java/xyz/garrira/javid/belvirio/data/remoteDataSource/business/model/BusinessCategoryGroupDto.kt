/*
 * The server's business categories grouped under titles; a group without categories decodes as
 * empty.
 */
package xyz.garrira.javid.belvirio.data.remoteDataSource.business.model

import kotlinx.serialization.Serializable

@Serializable
data class BusinessCategoryGroupDto(val title: String, val categories: List<BusinessCategoryDto> = emptyList())

@Serializable
data class BusinessCategoryDto(val value: String, val label: String)
