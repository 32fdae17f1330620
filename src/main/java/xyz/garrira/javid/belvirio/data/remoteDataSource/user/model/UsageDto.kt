/*
 * A missing appointments field decodes as AppointmentUsageDto built without arguments.
 */
package xyz.garrira.javid.belvirio.data.remoteDataSource.user.model

import kotlinx.serialization.Serializable

@Serializable
data class UsageDto(val appointments: AppointmentUsageDto = AppointmentUsageDto())
