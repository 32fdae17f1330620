/*
 * Keeps at most one pending payment result in a StateFlow. A newer result replaces an unread one,
 * and consumeEvent clears it so it is not shown again.
 */
package xyz.garrira.javid.belvirio.core.navigation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the payment gateway's result until MainNavHost shows it.
 */
object PaymentNavigationManager {

    private val _paymentEvent = MutableStateFlow<PaymentResultEvent?>(null)
    val paymentEvent: StateFlow<PaymentResultEvent?> = _paymentEvent.asStateFlow()

    fun onPaymentResult(event: PaymentResultEvent) {
        _paymentEvent.value = event
    }

    fun consumeEvent() {
        _paymentEvent.value = null
    }
}
