/*
 * Hands each promotional SMS request straight to the business repository and returns its
 * ApiResponse as it is, so refusals reach the caller as Error values rather than as exceptions.
 */
package xyz.garrira.javid.belvirio.domain.usecase

import xyz.garrira.javid.belvirio.core.network.ApiResponse
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.PromoCampaignDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.PromoPreviewDto
import xyz.garrira.javid.belvirio.data.remoteDataSource.business.model.PromoSmsOverviewDto
import xyz.garrira.javid.belvirio.domain.BusinessRepository

/** Promotional SMS campaigns: the server checks the plan (promotional_sms) and the SMS credit, and sends. */
class PromoSmsUseCase(private val repository: BusinessRepository) {
    suspend fun overview(businessId: Long): ApiResponse<PromoSmsOverviewDto> = repository.getPromoOverview(businessId)

    /**
     * Takes the same business, audience and message arguments as send, in the same order.
     */
    suspend fun preview(businessId: Long, audience: String, message: String): ApiResponse<PromoPreviewDto> =
        repository.previewPromo(businessId, audience, message)

    suspend fun send(businessId: Long, audience: String, message: String): ApiResponse<PromoCampaignDto> =
        repository.sendPromo(businessId, audience, message)

    /**
     * Looks up one campaign by both the business id and its own campaignId.
     */
    suspend fun campaign(businessId: Long, campaignId: Long): ApiResponse<PromoCampaignDto> =
        repository.getPromoCampaign(businessId, campaignId)
}
