package xyz.garrira.javid.belvirio.core.billing

/**
 * The running edition's store billing; null (the desktop) means the payment-gateway path.
 */
object StoreBillingProvider {
    var billing: StoreBilling? = null
}
