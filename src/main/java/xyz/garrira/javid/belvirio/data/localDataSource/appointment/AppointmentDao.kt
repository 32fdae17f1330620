package xyz.garrira.javid.belvirio.data.localDataSource.appointment

interface AppointmentDao {
    /** Inserts, or updates the row of the same id; its business and visitor rows must exist. */
    suspend fun upsertAppointment(appointment: AppointmentEntity)

    /** SELECT * FROM Appointment WHERE businessId = ? ORDER BY appointmentDate */
    suspend fun getAppointmentsForBusiness(businessId: Long): List<AppointmentEntity>

    /** SELECT * FROM Appointment WHERE id = ? */
    suspend fun getAppointmentById(appointmentId: Long): AppointmentEntity?

    /** Its messages go with it: ON DELETE CASCADE. */
    suspend fun deleteAppointment(appointmentId: Long)
}
