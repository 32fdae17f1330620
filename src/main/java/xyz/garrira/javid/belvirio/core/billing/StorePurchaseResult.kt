package xyz.garrira.javid.belvirio.core.billing

/**
 * How the store's purchase sheet ended.
 */
sealed class StorePurchaseResult {
    data class Success(val purchase: OwnedPurchase) : StorePurchaseResult()
    data object Cancelled : StorePurchaseResult()
    data class Failed(val message: String) : StorePurchaseResult()
}
