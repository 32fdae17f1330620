package xyz.garrira.javid.belvirio.core.billing

/**
 * An app store's in-app billing (store editions). Without one, purchases go through the payment gateway.
 */
interface StoreBilling {
    val storeKey: String

    suspend fun purchase(sku: String, payload: String): StorePurchaseResult

    suspend fun ownedPurchases(): List<OwnedPurchase>
}
