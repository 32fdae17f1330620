/*
 * Bodies for paying for a plan through a gateway, and for store purchases: an intent with a SKU
 * and payload, and a verify reply.
 */
package xyz.garrira.javid.belvirio.data.remoteDataSource.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlanPaymentRequestDto(@SerialName("plan_id") val planId: Int)

/** The gateway page to open for a payment. */
@Serializable
data class PaymentResponseDto(
    @SerialName("payment_url") val paymentUrl: String,
    @SerialName("track_id") val trackId: Long? = null,
)

@Serializable
data class StoreIntentRequestDto(val kind: String, val id: Int)

@Serializable
data class StoreIntentDto(val sku: String, val payload: String)

/**
 * A reply without a message decodes with an empty one.
 */
@Serializable
data class StoreVerifyResponseDto(val message: String = "")
