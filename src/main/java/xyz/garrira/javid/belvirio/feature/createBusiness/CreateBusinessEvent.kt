package xyz.garrira.javid.belvirio.feature.createBusiness

/**
 * One-off screen actions: go to the business, go back, or open a URL.
 */
sealed class CreateBusinessEvent {
    object NavigateToBusiness : CreateBusinessEvent()
    object BackPressed : CreateBusinessEvent() // فرمان بازگشت به صفحه قبل
    data class OpenUrl(val url: String) : CreateBusinessEvent() // باز کردن لینک
}
