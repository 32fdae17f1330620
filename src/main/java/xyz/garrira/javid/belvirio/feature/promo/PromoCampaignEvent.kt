/*
 * The only one-shot event from the promo view model; the screen answers it by calling
 * onUpgradeClick.
 */
package xyz.garrira.javid.belvirio.feature.promo

sealed interface PromoCampaignEvent {
    data object NavigateToAddons : PromoCampaignEvent
}
