package xyz.garrira.javid.belvirio.core.billing

/**
 * A purchase the store reports as owned; verified with the server before anything is granted.
 */
data class OwnedPurchase(
    val payload: String,
    val sku: String,
    val token: String,
    val orderId: String,
)
