/*
 * Keeps the promo screen's state as one immutable value, and each Partial variant carries a new
 * value for exactly one of its fields. The defaults describe the first load: loading on, audience
 * "all", an empty message, and no preview, confirm, campaign or toast.
 */
package xyz.garrira.javid.belvirio.feature.promo

import xyz.garrira.javid.belvirio.core.state.BusinessStateHolder
import xyz.garrira.javid.belvirio.core.ui.components.UiMessage
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.PromoCampaignDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.PromoPreviewDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.PromoSmsOverviewDto

/** UI state for the promo SMS campaign screen. */
data class PromoCampaignState(
    val isLoading: Boolean = true,
    val overview: PromoSmsOverviewDto? = null,
    val audience: String = "all",
    val message: String = "",
    val isPreviewing: Boolean = false,
    val confirm: PromoPreviewDto? = null,
    val isSending: Boolean = false,
    val openedCampaign: PromoCampaignDto? = null,
    val toast: UiMessage? = null,
) {
    /**
     * Reads the shared holder on every call instead of storing the title, so it follows the
     * current selection. It gives an empty string when no business is selected or the title is
     * null.
     */
    fun getBusinessTitle(): String = BusinessStateHolder.selectedBusiness.value?.title.orEmpty()

    /**
     * Single-field update applied to [PromoCampaignState].
     */
    sealed interface Partial {
        data class Loading(val on: Boolean) : Partial

        data class Overview(val data: PromoSmsOverviewDto) : Partial

        data class Audience(val key: String) : Partial

        data class Message(val text: String) : Partial

        data class Previewing(val on: Boolean) : Partial

        // The nullable payload here, as in Opened and Toast, lets a partial carry "none" for that
        // field.
        data class Confirm(val preview: PromoPreviewDto?) : Partial

        data class Sending(val on: Boolean) : Partial

        data class Opened(val campaign: PromoCampaignDto?) : Partial

        data class Toast(val msg: UiMessage?) : Partial
    }
}
