package xyz.garrira.javid.belvirio.data.localDataSource

import androidx.room.RoomDatabase
import xyz.garrira.javid.belvirio.data.localDataSource.appointment.AppointmentDao
import xyz.garrira.javid.belvirio.data.localDataSource.business.BusinessDao
import xyz.garrira.javid.belvirio.data.localDataSource.message.MessageDao
import xyz.garrira.javid.belvirio.data.localDataSource.user.UserDao
import xyz.garrira.javid.belvirio.data.localDataSource.visitor.VisitorDao

/**
 * The local database (schema version 18): Business, Visitor, Appointment, Message, users, subscriptions.
 * AppDatabase_Impl is its generated implementation; open it with [openAppDatabase].
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun businessDao(): BusinessDao
    abstract fun visitorDao(): VisitorDao
    abstract fun appointmentDao(): AppointmentDao
    abstract fun messageDao(): MessageDao
    abstract fun userDao(): UserDao
}
