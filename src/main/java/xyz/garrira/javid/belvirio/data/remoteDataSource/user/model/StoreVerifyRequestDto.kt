/*
 * Data class of four required strings that kotlinx.serialization encodes as one request object.
 */
package xyz.garrira.javid.belvirio.data.remoteDataSource.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The orderId field is serialized under the key order_id, and the other fields keep their property
 * names.
 */
@Serializable
data class StoreVerifyRequestDto(
	val payload: String,
	val sku: String,
	val token: String,
	@SerialName("order_id") val orderId: String,
)
