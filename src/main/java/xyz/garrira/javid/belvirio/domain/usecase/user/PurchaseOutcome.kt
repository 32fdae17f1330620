package xyz.garrira.javid.belvirio.domain.usecase.user

/** How a purchase ended: a page to open, a verified store purchase, a failure, or the user's cancel. */
sealed class PurchaseOutcome {
    data class Redirect(val url: String) : PurchaseOutcome()
    data class Completed(val message: String) : PurchaseOutcome()
    data class Failed(val message: String) : PurchaseOutcome()
    data object Cancelled : PurchaseOutcome()
}
