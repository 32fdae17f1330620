/*
 * Intents for the business form: loading a business, categories and entitlements, field edits
 * keyed by CreateBusinessField, step navigation, dialog answers and saving. Submit sends the
 * step-by-step form, while CreateBusiness carries a whole business itself. That data class holds
 * logoBytes as a ByteArray, which its generated equals compares by reference, so two intents with
 * identical logo bytes are not equal.
 */
package xyz.garrira.javid.belvirio.feature.createBusiness

sealed interface CreateBusinessIntent {
    data class LoadBusiness(val businessId: Long) : CreateBusinessIntent
    data object LoadCategories : CreateBusinessIntent
    data object LoadEntitlements : CreateBusinessIntent
    /**
     * value is Any?, so nothing here checks that it matches the field; the receiver has to cast
     * it.
     */
    data class FieldChanged(val field: CreateBusinessField, val value: Any?) : CreateBusinessIntent
    data object NextStep : CreateBusinessIntent
    data object PreviousStep : CreateBusinessIntent
    /**
     * step is a plain Int with no range check here.
     */
    data class GoToStep(val step: Int) : CreateBusinessIntent

    /** Sends the form (the last step's button). */
    data object Submit : CreateBusinessIntent
    data object ConfirmReReview : CreateBusinessIntent
    data object DismissReReview : CreateBusinessIntent
    data object CreatedDialogConfirmed : CreateBusinessIntent
    data object BackPress : CreateBusinessIntent

    /** Saves a whole business from given values (the advanced settings page). */
    data class CreateBusiness(
        val title: String,
        val category: String?,
        val phone: String,
        val extraPhones: List<String>,
        val address: String,
        val defaultServiceDuration: String,
        val workStartHour: Int,
        val workEndHour: Int,
        val workStartMinute: Int,
        val workEndMinute: Int,
        val closedWeekdays: List<Int>,
        val allowAnonymousView: Boolean,
        val notifyOwnerBySms: Boolean,
        val bio: String,
        val logoBytes: ByteArray?,
        val maxAppointmentsPerHour: Int?,
        val depositMode: String,
        val depositAmount: Int,
        val acceptedPaymentMethods: String,
        val cardNumber: String,
        val cardOwnerName: String,
        val merchantId: String,
        val paymentLink: String,
        val noticeEnabled: Boolean,
        val noticeMessage: String,
        val reminderDelivery: String,
        val services: List<String>,
        val allowClientAddService: Boolean,
    ) : CreateBusinessIntent

    data class UpgradePlan(val planId: Int) : CreateBusinessIntent
    data object ClearMessage : CreateBusinessIntent
}
