/*
 * Carries a payment outcome: a success flag plus optional detail strings, each defaulting to null.
 */
package xyz.garrira.javid.belvirio.core.navigation

data class PaymentResultEvent(
    val success: Boolean,
    val ref: String? = null,
    val amount: String? = null,
    val txn: String? = null,
)
