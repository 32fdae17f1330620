/*
 * Wires visitors, messages, appointments and the calendar: the message DAO, the visitor and
 * message repositories, their use cases and screens. The message DAO comes from the AppDatabase
 * single of businessModule, so both modules must be loaded together for resolution to succeed.
 * Repositories are singles shared by every consumer, while use cases are factories built anew per
 * injection. All constructor arguments are resolved by type at creation time, when the first
 * injection asks for them.
 */
package xyz.garrira.javid.belvirio.di

import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module
import xyz.garrira.javid.belvirio.data.localDataSource.AppDatabase
import xyz.garrira.javid.belvirio.data.repository.message.MessageRepositoryImpl
import xyz.garrira.javid.belvirio.data.repository.visitor.VisitorRepositoryImpl
import xyz.garrira.javid.belvirio.domain.MessageRepository
import xyz.garrira.javid.belvirio.domain.VisitorRepository
import xyz.garrira.javid.belvirio.domain.usecase.appointment.AddServiceCatalogItemUseCase
import xyz.garrira.javid.belvirio.domain.usecase.appointment.CheckAppointmentConflictUseCase
import xyz.garrira.javid.belvirio.domain.usecase.appointment.CreateAppointmentUseCase
import xyz.garrira.javid.belvirio.domain.usecase.appointment.GetAppointmentByIdUseCase
import xyz.garrira.javid.belvirio.domain.usecase.appointment.GetAppointmentsForDateUseCase
import xyz.garrira.javid.belvirio.domain.usecase.appointment.GetRangeReportUseCase
import xyz.garrira.javid.belvirio.domain.usecase.appointment.GetServiceCatalogUseCase
import xyz.garrira.javid.belvirio.domain.usecase.appointment.RemoveAppointmentUseCase
import xyz.garrira.javid.belvirio.domain.usecase.appointment.SyncAppointmentsUseCase
import xyz.garrira.javid.belvirio.domain.usecase.appointment.UpdateAppointmentStatusUseCase
import xyz.garrira.javid.belvirio.domain.usecase.appointment.UpdateAppointmentUseCase
import xyz.garrira.javid.belvirio.domain.usecase.message.SendMessageUseCase
import xyz.garrira.javid.belvirio.domain.usecase.visitor.DeleteVisitorUseCase
import xyz.garrira.javid.belvirio.domain.usecase.visitor.GetVisitorByIdUseCase
import xyz.garrira.javid.belvirio.domain.usecase.visitor.GetVisitorsUseCase
import xyz.garrira.javid.belvirio.domain.usecase.visitor.VisitorUpsertUseCase
import xyz.garrira.javid.belvirio.feature.calendar.CalendarViewModel
import xyz.garrira.javid.belvirio.feature.createAppointment.CreateAppointmentViewModel
import xyz.garrira.javid.belvirio.feature.createVisitor.CreateVisitorViewModel
import xyz.garrira.javid.belvirio.feature.lastVisitors.LastVisitorsViewModel
import xyz.garrira.javid.belvirio.feature.visitorDetails.VisitorDetailsViewModel
import xyz.garrira.javid.belvirio.feature.visitorSelection.VisitorSelectionViewModel

/**
 * Visitors, appointments and the calendar: their repositories, use cases and screens. Uses the database, the
 * business and appointment repositories of [businessModule].
 */
val visitorsModule = module {
    // Taken from the shared database single, so messages live in the same database as businesses
    // and visitors; a lookup fails at first use if businessModule is not loaded.
    single { get<AppDatabase>().messageDao() }

    // Repositories
    single<VisitorRepository> { VisitorRepositoryImpl(get()) }
    // A single, so the local message mirror is written through one shared repository instance.
    single<MessageRepository> { MessageRepositoryImpl(get()) }

    // Use cases
    factoryOf(::SyncAppointmentsUseCase)
    factoryOf(::UpdateAppointmentStatusUseCase)
    factoryOf(::RemoveAppointmentUseCase)
    factoryOf(::GetRangeReportUseCase)
    factoryOf(::CheckAppointmentConflictUseCase)
    factoryOf(::CreateAppointmentUseCase)
    factoryOf(::UpdateAppointmentUseCase)
    factoryOf(::GetAppointmentByIdUseCase)
    factoryOf(::GetAppointmentsForDateUseCase)
    factoryOf(::GetServiceCatalogUseCase)
    factoryOf(::AddServiceCatalogItemUseCase)
    // Each of these use cases is a factory, so a new one is built per injection with its
    // dependencies resolved by type.
    factoryOf(::SendMessageUseCase)
    factoryOf(::GetVisitorsUseCase)
    factoryOf(::GetVisitorByIdUseCase)
    factoryOf(::VisitorUpsertUseCase)
    factoryOf(::DeleteVisitorUseCase)

    // View models
    viewModelOf(::LastVisitorsViewModel)
    // The view models are created per owner through Koin's view-model support, with their use
    // cases injected by type.
    viewModelOf(::VisitorSelectionViewModel)
    viewModelOf(::CreateVisitorViewModel)
    viewModelOf(::VisitorDetailsViewModel)
    viewModelOf(::CreateAppointmentViewModel)
    viewModelOf(::CalendarViewModel)
}
