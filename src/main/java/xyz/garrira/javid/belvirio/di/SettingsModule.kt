/*
 * Wires settings, notifications, messages, SMS reports, promo campaigns, add-ons, the profile and
 * the version check. Only factories and view models are defined here, so their dependencies must
 * come from the other modules in appModules.
 */
package xyz.garrira.javid.belvirio.di

import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module
import xyz.garrira.javid.belvirio.core.notifications.NotificationScheduler
import xyz.garrira.javid.belvirio.domain.usecase.GetLatestVersionUseCase
import xyz.garrira.javid.belvirio.domain.usecase.PromoSmsUseCase
import xyz.garrira.javid.belvirio.feature.addons.AddonsViewModel
import xyz.garrira.javid.belvirio.feature.messages.MessagesViewModel
import xyz.garrira.javid.belvirio.feature.notifications.NotificationsViewModel
import xyz.garrira.javid.belvirio.feature.profile.UserViewModel
import xyz.garrira.javid.belvirio.feature.promo.PromoCampaignViewModel
import xyz.garrira.javid.belvirio.feature.smsReport.SmsReportViewModel

/** Settings, messaging, reports, purchases and the version check (their repositories are in businessModule and appModule). */
val settingsModule = module {
    // A factory, so every injection gets its own scheduler and no instance is shared between
    // users.
    factoryOf(::NotificationScheduler)

    // Use cases
    factoryOf(::PromoSmsUseCase)
    // Both use cases are built anew per injection, with constructor arguments resolved by type.
    factoryOf(::GetLatestVersionUseCase)

    // View models
    viewModelOf(::NotificationsViewModel)
    // The view models get the message, business and user repositories from other modules, so those
    // modules must be loaded with this one.
    viewModelOf(::MessagesViewModel)
    viewModelOf(::SmsReportViewModel)
    viewModelOf(::PromoCampaignViewModel)
    viewModelOf(::AddonsViewModel)
    viewModelOf(::UserViewModel)
}
