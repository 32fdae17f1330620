package xyz.garrira.javid.belvirio.feature.addons

sealed interface AddonsEvent {
    /** The gateway's payment page for the pack. */
    data class OpenPaymentUrl(val url: String) : AddonsEvent
}
