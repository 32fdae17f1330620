/*
 * Opens the single local database and exposes its DAOs, then wires the business and appointment
 * repositories, the business and account use cases and their screens. Every DAO is read from the
 * same AppDatabase single, so all repositories share one database instance. Koin resolves get() at
 * lookup time, so other modules can use these DAOs as long as this module is loaded with them.
 */
package xyz.garrira.javid.belvirio.di

import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module
import xyz.garrira.javid.belvirio.data.localDataSource.AppDatabase
import xyz.garrira.javid.belvirio.data.localDataSource.openAppDatabase
import xyz.garrira.javid.belvirio.data.repository.appointment.AppointmentRepositoryImpl
import xyz.garrira.javid.belvirio.data.repository.business.BusinessRepositoryImpl
import xyz.garrira.javid.belvirio.domain.AppointmentRepository
import xyz.garrira.javid.belvirio.domain.BusinessRepository
import xyz.garrira.javid.belvirio.domain.usecase.business.FetchBusinessesUseCase
import xyz.garrira.javid.belvirio.domain.usecase.user.BuyAddonUseCase
import xyz.garrira.javid.belvirio.domain.usecase.user.CreatePaymentUseCase
import xyz.garrira.javid.belvirio.domain.usecase.user.LogoutUseCase
import xyz.garrira.javid.belvirio.domain.usecase.user.PurchaseUseCase
import xyz.garrira.javid.belvirio.domain.usecase.user.SyncSubscriptionUseCase
import xyz.garrira.javid.belvirio.feature.businessList.BusinessListViewModel
import xyz.garrira.javid.belvirio.feature.createBusiness.CreateBusinessViewModel
import xyz.garrira.javid.belvirio.feature.home.HomeViewModel
import xyz.garrira.javid.belvirio.feature.settings.SettingsViewModel

/** Businesses and home: the local database, the business and appointment repositories, their use cases and screens. */
val businessModule = module {
    // Local database (opened at <dataDir>/belvirio.db) and its DAOs
    single<AppDatabase> { openAppDatabase() }
    // Each DAO is a single created once from the shared database, so every injection of a given
    // DAO gets the same object.
    single { get<AppDatabase>().businessDao() }
    single { get<AppDatabase>().visitorDao() }
    single { get<AppDatabase>().appointmentDao() }
    single { get<AppDatabase>().userDao() }

    // Repositories
    single<BusinessRepository> { BusinessRepositoryImpl(get()) }
    // The three get() calls are resolved from the container by parameter type in constructor
    // order.
    single<AppointmentRepository> { AppointmentRepositoryImpl(get(), get(), get()) }

    // Use cases
    factoryOf(::FetchBusinessesUseCase)
    factoryOf(::LogoutUseCase)
    factoryOf(::SyncSubscriptionUseCase)
    factoryOf(::CreatePaymentUseCase)
    factoryOf(::BuyAddonUseCase)
    factoryOf(::PurchaseUseCase)

    // View models
    viewModelOf(::BusinessListViewModel)
    // Each view model's constructor dependencies are resolved by type from the loaded modules when
    // the view model is created.
    viewModelOf(::CreateBusinessViewModel)
    viewModelOf(::HomeViewModel)
    viewModelOf(::SettingsViewModel)
}
