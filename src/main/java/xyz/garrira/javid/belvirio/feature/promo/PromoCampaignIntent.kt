/*
 * Actions the promo screen sends to PromoCampaignViewModel. They cover the initial load, choosing
 * recipients, editing the message, and a two-step send (RequestSend opens the confirm dialog,
 * ConfirmSend is its send button). They also cover opening and closing a past campaign, buying
 * credit, and ToastShown, which acknowledges that the current toast was displayed.
 */
package xyz.garrira.javid.belvirio.feature.promo

sealed interface PromoCampaignIntent {
    data object Load : PromoCampaignIntent
    data class SelectAudience(val key: String) : PromoCampaignIntent
    data class UpdateMessage(val text: String) : PromoCampaignIntent
    data object InsertName : PromoCampaignIntent
    data class ApplyReadyText(val text: String) : PromoCampaignIntent
    data object RequestSend : PromoCampaignIntent
    data object ConfirmSend : PromoCampaignIntent
    data object DismissConfirm : PromoCampaignIntent
    data class OpenCampaign(val id: Long) : PromoCampaignIntent
    data object CloseCampaign : PromoCampaignIntent
    data object GetCredit : PromoCampaignIntent
    data object ToastShown : PromoCampaignIntent
}
