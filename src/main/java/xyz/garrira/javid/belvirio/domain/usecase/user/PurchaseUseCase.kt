package xyz.garrira.javid.belvirio.domain.usecase.user

import xyz.garrira.javid.belvirio.core.billing.OwnedPurchase
import xyz.garrira.javid.belvirio.core.billing.StoreBilling
import xyz.garrira.javid.belvirio.core.billing.StoreBillingProvider
import xyz.garrira.javid.belvirio.core.billing.StorePurchaseResult
import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.data.remoteDataSource.user.model.StoreVerifyRequestDto
import xyz.garrira.javid.belvirio.domain.UserRepository

/**
 * Bridges "buy a plan" and "buy an add-on" onto the right settlement
 * rail for the running edition.
 *
 * Without store billing: the server issues a payment URL and the caller
 * opens it.
 *
 * With store billing: the in-app billing sheet is launched via
 * [StoreBillingProvider]. On user confirmation the resulting purchase is
 * verified with the server.
 *
 * Both paths return a [PurchaseOutcome] so the layer that shows UI
 * (the dialog/sheet) stays the only thing that knows how to render it.
 */
class PurchaseUseCase(
    private val repository: UserRepository,
    private val createPaymentUseCase: CreatePaymentUseCase,
    private val buyAddonUseCase: BuyAddonUseCase,
) {

    suspend fun plan(planId: Int): PurchaseOutcome {
        val billing = StoreBillingProvider.billing
        return if (billing != null) {
            // The trial check applies only on the store path. Without store billing, the trial id
            // still goes to createPaymentUseCase.
            if (planId == TRIAL_PLAN_ID) {
                // This return leaves the function directly, skipping the if-expression's value.
                return PurchaseOutcome.Failed("سرویس آزمایشی قابل خرید و با تمدید نیست")
            }
            viaStore(billing, KIND_PLAN, planId)
        } else {
            createPaymentUseCase(planId).toRedirect { it.paymentUrl }
        }
    }

    suspend fun addon(packId: Int): PurchaseOutcome {
        val billing = StoreBillingProvider.billing
        return if (billing != null) {
            viaStore(billing, KIND_ADDON, packId)
        } else {
            buyAddonUseCase(packId).toRedirect { it.paymentUrl }
        }
    }

    /**
     * Re-verifies every purchase the store reports as owned. A no-op
     * without store billing; a failure to list owned purchases is
     * treated as an empty list.
     *
     * @return the messages of verifications that completed this pass
     *   (empty most of the time), suitable for a snackbar.
     */
    suspend fun recoverPending(): List<String> {
        val billing = StoreBillingProvider.billing ?: return emptyList()
        val notes = mutableListOf<String>()
        for (purchase in runCatching { billing.ownedPurchases() }.getOrDefault(emptyList())) {
            // Only Completed outcomes add a note. A failed verification adds nothing here and does
            // not stop the loop over the remaining purchases.
            val done = verify(billing, purchase) as? PurchaseOutcome.Completed
            done?.message?.let(notes::add)
        }
        return notes
    }

    private suspend fun viaStore(
        billing: StoreBilling,
        kind: String,
        id: Int,
    ): PurchaseOutcome {
        // The same storeKey is sent when requesting the intent and again when verifying.
        val store = billing.storeKey
        // Obtaining the intent is a pure network step: a failure here
        // means no purchase flow ever launched, so fail outright.
        val intent = when (val r = repository.storeIntent(store, kind, id)) {
            is ApiResponse.Success -> r.data
            is ApiResponse.Error -> return PurchaseOutcome.Failed(r.message)
        }
        // Only a confirmed sheet reaches server verification. Cancelled and Failed return without
        // calling storeVerify.
        return when (val sheet = billing.purchase(intent.sku, intent.payload)) {
            is StorePurchaseResult.Success -> {
                val owned = sheet.purchase.let {
                    // Keep the server-issued correlation payload even if
                    // the store blanked it in the returned object.
                    if (it.payload.isBlank()) it.copy(payload = intent.payload) else it
                }
                // If verification fails, the result is Failed with a kept-payment note. The
                // purchase can still be picked up later by recoverPending.
                verify(billing, owned)
            }
            StorePurchaseResult.Cancelled -> PurchaseOutcome.Cancelled
            is StorePurchaseResult.Failed ->
                PurchaseOutcome.Failed(sheet.message)
        }
    }

    private suspend fun verify(
        billing: StoreBilling,
        purchase: OwnedPurchase,
    ): PurchaseOutcome {
        val store = billing.storeKey
        val payload = StoreVerifyRequestDto(
            payload = purchase.payload,
            sku = purchase.sku,
            token = purchase.token,
            orderId = purchase.orderId,
        )
        // A successful response with a blank message falls back to the fixed success text.
        return when (val v = repository.storeVerify(store, payload)) {
            is ApiResponse.Success -> PurchaseOutcome.Completed(
                v.data.message.ifBlank { "خرید با موفقیت فعال شد" },
            )
            // The server's message leads, followed by a note that the
            // payment is kept and registered on the next app launch.
            is ApiResponse.Error -> PurchaseOutcome.Failed(
                v.message + "\nپرداخت شما محفوظ است و با باز کردن دوباره\u200cی برنامه ثبت می\u200cشود.",
            )
        }
    }

    /**
     * The url extractor runs only on Success. An Error becomes Failed carrying the server's
     * message unchanged.
     */
    private fun <T> ApiResponse<T>.toRedirect(url: (T) -> String): PurchaseOutcome = when (this) {
        is ApiResponse.Success -> PurchaseOutcome.Redirect(url(data))
        is ApiResponse.Error -> PurchaseOutcome.Failed(message)
    }

    private companion object {
        /**
         * These kind strings are sent to the server in storeIntent, so their values must match
         * what the server expects.
         */
        const val KIND_PLAN = "plan"
        const val KIND_ADDON = "addon"
        // Trial plan: not purchasable through the store.
        const val TRIAL_PLAN_ID = 1
    }
}
