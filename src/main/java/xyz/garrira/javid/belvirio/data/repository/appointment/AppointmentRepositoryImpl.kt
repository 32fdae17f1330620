package xyz.garrira.javid.belvirio.data.repository.appointment

import xyz.garrira.javid.belvirio.data.localDataSource.appointment.AppointmentDao
import xyz.garrira.javid.belvirio.data.localDataSource.appointment.toDomain
import xyz.garrira.javid.belvirio.data.localDataSource.business.BusinessDao
import xyz.garrira.javid.belvirio.data.localDataSource.business.toDomain
import xyz.garrira.javid.belvirio.data.localDataSource.visitor.VisitorDao
import xyz.garrira.javid.belvirio.data.localDataSource.visitor.toDomain
import xyz.garrira.javid.belvirio.domain.AppointmentRepository
import xyz.garrira.javid.belvirio.domain.model.appointment.AppointmentWithDetails

class AppointmentRepositoryImpl(
    private val appointmentDao: AppointmentDao,
    private val visitorDao: VisitorDao,
    private val businessDao: BusinessDao,
) : AppointmentRepository {

    override suspend fun getAllAppointmentsForBusiness(businessId: Long): List<AppointmentWithDetails> {
        val business = businessDao.getBusinessById(businessId)?.toDomain() ?: return emptyList()
        val appointments = appointmentDao.getAppointmentsForBusiness(businessId)
        // Each visitor is read once (a row deleted meanwhile drops its appointments from the answer).
        val visitors = appointments.map { it.visitorId }.distinct()
            .mapNotNull { visitorDao.getVisitorById(it)?.toDomain() }
            .associateBy { it.id }
        return appointments.mapNotNull { appointment ->
            visitors[appointment.visitorId]?.let { AppointmentWithDetails(appointment.toDomain(), it, business) }
        }
    }
}
