/*
 * Declares the Koin module for sign-in, registration and password reset, and the list of all
 * modules loaded at start. The user repository is a single, so one instance is shared. Use cases
 * are factories, so each injection gets a new instance. View models are built through Koin's
 * view-model support, and constructor arguments are resolved from the container by type.
 */
package xyz.garrira.javid.belvirio.di

import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module
import xyz.garrira.javid.belvirio.data.repository.user.UserRepositoryImpl
import xyz.garrira.javid.belvirio.domain.UserRepository
import xyz.garrira.javid.belvirio.domain.usecase.push.SyncPushTokenUseCase
import xyz.garrira.javid.belvirio.domain.usecase.user.HasTokenUseCase
import xyz.garrira.javid.belvirio.domain.usecase.user.LoginUseCase
import xyz.garrira.javid.belvirio.domain.usecase.user.RegisterUseCase
import xyz.garrira.javid.belvirio.domain.usecase.user.ResetPasswordUseCase
import xyz.garrira.javid.belvirio.domain.usecase.user.SendOTPUseCase
import xyz.garrira.javid.belvirio.domain.usecase.user.VerifyOTPUseCase
import xyz.garrira.javid.belvirio.feature.forgetPassword.resetPassword.ResetPasswordViewModel
import xyz.garrira.javid.belvirio.feature.forgetPassword.sendOTP.SendOTPViewModel
import xyz.garrira.javid.belvirio.feature.login.LoginViewModel
import xyz.garrira.javid.belvirio.feature.register.RegisterViewModel

/** The app's wiring: repositories, use cases and view models. */
val appModule = module {
    // Repositories
    single<UserRepository> { UserRepositoryImpl(get()) }

    // Use cases
    factoryOf(::HasTokenUseCase)
    // factoryOf fills each constructor parameter with a get() of its type, so every dependency
    // must be defined in one of the loaded modules.
    factoryOf(::SyncPushTokenUseCase)
    factoryOf(::LoginUseCase)
    factoryOf(::RegisterUseCase)
    factoryOf(::SendOTPUseCase)
    factoryOf(::VerifyOTPUseCase)
    factoryOf(::ResetPasswordUseCase)

    // View models
    viewModelOf(::LoginViewModel)
    viewModelOf(::RegisterViewModel)
    viewModelOf(::SendOTPViewModel)
    // phone and resetToken are taken by position from the parameters given at injection time, so
    // callers must pass them in that order; the third argument comes from the container.
    viewModel { (phone: String, resetToken: String) -> ResetPasswordViewModel(phone, resetToken, get()) }
}

/** Every module the program starts with. */
val appModules = listOf(appModule, businessModule, visitorsModule, settingsModule)
