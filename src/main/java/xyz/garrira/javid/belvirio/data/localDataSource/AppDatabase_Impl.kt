/*
 * Defines the SQLite schema for a local appointment-booking store and hands out one data-access
 * object per entity group. The open delegate drives the database lifecycle: it creates the tables
 * and indices on a fresh file, turns on foreign-key enforcement and change tracking on every open,
 * and checks the on-disk schema against the expected one before the database is used. Schema
 * validation compares each table in a fixed order and stops at the first mismatch. The
 * invalidation tracker and the clear routine both name the same six tables, so adding a table
 * means updating every list here together with the DDL and the validation block.
 */
package xyz.garrira.javid.belvirio.data.localDataSource

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLite
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import xyz.garrira.javid.belvirio.data.localDataSource.appointment.AppointmentDao
import xyz.garrira.javid.belvirio.data.localDataSource.appointment.AppointmentDao_Impl
import xyz.garrira.javid.belvirio.data.localDataSource.business.BusinessDao
import xyz.garrira.javid.belvirio.data.localDataSource.business.BusinessDao_Impl
import xyz.garrira.javid.belvirio.data.localDataSource.message.MessageDao
import xyz.garrira.javid.belvirio.data.localDataSource.message.MessageDao_Impl
import xyz.garrira.javid.belvirio.data.localDataSource.user.UserDao
import xyz.garrira.javid.belvirio.data.localDataSource.user.UserDao_Impl
import xyz.garrira.javid.belvirio.data.localDataSource.visitor.VisitorDao
import xyz.garrira.javid.belvirio.data.localDataSource.visitor.VisitorDao_Impl

/**
 * Concrete database whose five DAO instances are each created at most once, on first request, and
 * share this database object as their query runner.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls to businessDao() still
   * produce a single BusinessDao_Impl; the other four DAO fields work the same way.
   */
  private val _businessDao = lazy { BusinessDao_Impl(this) }

  private val _visitorDao = lazy { VisitorDao_Impl(this) }

  private val _appointmentDao = lazy { AppointmentDao_Impl(this) }

  private val _messageDao = lazy { MessageDao_Impl(this) }

  private val _userDao = lazy { UserDao_Impl(this) }

  /**
   * Builds the delegate that the base database calls during open: create on a new file, pre- and
   * post-migrate around migrations, validate the schema, then onOpen.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument is the schema version. The first hash must match the one that
    // createAllTables writes into room_master_table, or the stored hash will not match on the next
    // open.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(18,
        "a5e6bb287a467c693b242f31c86741f4", "6ec39d42e406b8d9b22c6cc11d19c4f5") {
      // Every statement uses IF NOT EXISTS or INSERT OR REPLACE, so running this again on a partly
      // built file adds only what is missing and does not fail on existing objects.
      public override fun createAllTables(connection: SQLiteConnection) {
        // Each NOT NULL here must agree with the notNull flag for the same column in
        // onValidateSchema. For example, category is nullable in both places and title is NOT NULL
        // in both, and any drift makes validation fail on open.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Business` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `category` TEXT, `categoryLabel` TEXT, `uniqueCode` TEXT, `phone` TEXT NOT NULL, `extraPhones` TEXT NOT NULL, `address` TEXT NOT NULL, `logoPath` TEXT NOT NULL, `defaultServiceDuration` INTEGER NOT NULL, `workStartHour` INTEGER NOT NULL, `workEndHour` INTEGER NOT NULL, `workStartMinute` INTEGER NOT NULL, `workEndMinute` INTEGER NOT NULL, `closedWeekdays` TEXT NOT NULL, `notificationEnabled` INTEGER NOT NULL, `notificationTypes` TEXT NOT NULL, `notificationMinutesBefore` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `allowAnonymousView` INTEGER NOT NULL, `notifyOwnerBySms` INTEGER NOT NULL, `paymentMethod` TEXT, `acceptedPaymentMethods` TEXT NOT NULL, `maxAppointmentsPerHour` INTEGER, `depositMode` TEXT, `depositAmount` INTEGER, `merchantId` TEXT NOT NULL, `paymentLink` TEXT NOT NULL, `cardNumber` TEXT NOT NULL, `cardOwnerName` TEXT NOT NULL, `bio` TEXT NOT NULL, `moderationStatus` TEXT, `moderationStatusDisplay` TEXT NOT NULL, `moderationNote` TEXT NOT NULL, `moderationSubmittedAt` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, `noticeEnabled` INTEGER NOT NULL, `noticeMessage` TEXT NOT NULL, `enableReminderSms` INTEGER NOT NULL, `reminderDelivery` TEXT NOT NULL, `reminderTemplate` TEXT NOT NULL, `services` TEXT NOT NULL, `allowClientAddService` INTEGER NOT NULL)")
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Visitor` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fullName` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)")
        // The unique index means a second Visitor row with an existing phoneNumber violates the
        // constraint. Whether that throws, replaces or is ignored depends on the conflict handling
        // of the DAO insert.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Visitor_phoneNumber` ON `Visitor` (`phoneNumber`)")
        // Both foreign keys cascade on delete, so deleting a Business or a Visitor also removes
        // its appointments. These references are only enforced on connections where onOpen has set
        // foreign_keys on.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Appointment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `businessId` INTEGER NOT NULL, `visitorId` INTEGER NOT NULL, `appointmentDate` INTEGER NOT NULL, `serviceDuration` INTEGER, `status` TEXT NOT NULL, `description` TEXT, `selectedServices` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `paymentReceipt` TEXT, `trackingCode` TEXT, `paymentReference` TEXT, `depositPaymentMethod` TEXT, FOREIGN KEY(`businessId`) REFERENCES `Business`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`visitorId`) REFERENCES `Visitor`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // These four single-column indices match the four Index entries that validation expects
        // for Appointment; their names must match exactly.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_Appointment_businessId` ON `Appointment` (`businessId`)")
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_Appointment_visitorId` ON `Appointment` (`visitorId`)")
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_Appointment_appointmentDate` ON `Appointment` (`appointmentDate`)")
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_Appointment_status` ON `Appointment` (`status`)")
        // Message cascades from Appointment, so deleting a Business removes its appointments and
        // then their messages, two levels down.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appointmentId` INTEGER NOT NULL, `messageType` TEXT NOT NULL, `content` TEXT NOT NULL, `sentAt` INTEGER NOT NULL, `businessTitle` TEXT NOT NULL, FOREIGN KEY(`appointmentId`) REFERENCES `Appointment`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_Message_appointmentId` ON `Message` (`appointmentId`)")
        // Unlike the tables above, users and subscriptions have no AUTOINCREMENT. The caller
        // supplies id, and inserting an existing id hits the primary key.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER NOT NULL, `phone` TEXT NOT NULL, `name` TEXT NOT NULL, `userType` TEXT NOT NULL, `isEmployee` INTEGER NOT NULL, `joinedAt` TEXT NOT NULL, PRIMARY KEY(`id`))")
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `subscriptions` (`id` INTEGER NOT NULL, `planName` TEXT, `startedAt` TEXT, `endsAt` TEXT, `isValid` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // This bookkeeping table is not an entity, so dropAllTables, validation, the tracker and
        // clearAllTables all leave it out.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single hash row, so rebuilding after dropAllTables overwrites
        // the old hash instead of failing on the existing key.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a5e6bb287a467c693b242f31c86741f4')")
      }

      // Drops only the six entity tables; room_master_table survives and gets its hash replaced
      // when createAllTables runs again.
      public override fun dropAllTables(connection: SQLiteConnection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Business`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Visitor`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Appointment`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Message`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `users`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `subscriptions`")
      }

      // SQLite leaves foreign keys off on each new connection, so this must run on every open.
      // Without it, the cascades and the references to Business, Visitor and Appointment are
      // silently not applied.
      public override fun onOpen(connection: SQLiteConnection) {
        SQLite.execSQL(connection, "PRAGMA foreign_keys = ON")
        // Sets up change tracking on this connection so that writes to the tracked tables can
        // reach observers of the DAO queries.
        this@AppDatabase_Impl.internalInitInvalidationTracker(connection)
      }

      // Runs before migrations so that FTS sync triggers are not attached while tables are being
      // altered.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Nothing is rebuilt after a migration; validation still runs against the migrated schema.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected TableInfo for each table, reads the live one from the connection, and
      // compares them with equals. The first table that differs ends the check, so later tables
      // are not compared in that run.
      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        // Column arguments are name, SQL type, notNull, primary-key position, default value and
        // origin. A position of 0 means the column is not in the primary key.
        val _columnsBusiness: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // id sits at primary-key position 1 because it is the only key column. For example,
        // (\"id\", \"INTEGER\", true, 1) matches INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL in the
        // DDL.
        _columnsBusiness.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // A false notNull flag matches a TEXT column declared without NOT NULL; paymentMethod,
        // depositMode and the other nullable columns follow the same pattern.
        _columnsBusiness.put("category", TableInfo.Column("category", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("categoryLabel", TableInfo.Column("categoryLabel", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("uniqueCode", TableInfo.Column("uniqueCode", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("phone", TableInfo.Column("phone", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("extraPhones", TableInfo.Column("extraPhones", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("address", TableInfo.Column("address", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("logoPath", TableInfo.Column("logoPath", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // INTEGER columns such as defaultServiceDuration and workStartHour must stay INTEGER here
        // and in the DDL; changing the type in only one place fails validation.
        _columnsBusiness.put("defaultServiceDuration",
            TableInfo.Column("defaultServiceDuration", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("workStartHour", TableInfo.Column("workStartHour", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("workEndHour", TableInfo.Column("workEndHour", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("workStartMinute", TableInfo.Column("workStartMinute", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("workEndMinute", TableInfo.Column("workEndMinute", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("closedWeekdays", TableInfo.Column("closedWeekdays", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("notificationEnabled",
            TableInfo.Column("notificationEnabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("notificationTypes", TableInfo.Column("notificationTypes", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("notificationMinutesBefore",
            TableInfo.Column("notificationMinutesBefore", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("allowAnonymousView", TableInfo.Column("allowAnonymousView", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("notifyOwnerBySms", TableInfo.Column("notifyOwnerBySms", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("paymentMethod", TableInfo.Column("paymentMethod", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("acceptedPaymentMethods",
            TableInfo.Column("acceptedPaymentMethods", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("maxAppointmentsPerHour",
            TableInfo.Column("maxAppointmentsPerHour", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("depositMode", TableInfo.Column("depositMode", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("depositAmount", TableInfo.Column("depositAmount", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("merchantId", TableInfo.Column("merchantId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("paymentLink", TableInfo.Column("paymentLink", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("cardNumber", TableInfo.Column("cardNumber", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("cardOwnerName", TableInfo.Column("cardOwnerName", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("bio", TableInfo.Column("bio", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("moderationStatus", TableInfo.Column("moderationStatus", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("moderationStatusDisplay",
            TableInfo.Column("moderationStatusDisplay", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("moderationNote", TableInfo.Column("moderationNote", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("moderationSubmittedAt",
            TableInfo.Column("moderationSubmittedAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("isLocked", TableInfo.Column("isLocked", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("noticeEnabled", TableInfo.Column("noticeEnabled", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("noticeMessage", TableInfo.Column("noticeMessage", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("enableReminderSms", TableInfo.Column("enableReminderSms", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("reminderDelivery", TableInfo.Column("reminderDelivery", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("reminderTemplate", TableInfo.Column("reminderTemplate", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("services", TableInfo.Column("services", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBusiness.put("allowClientAddService",
            TableInfo.Column("allowClientAddService", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Business declares no foreign keys or indices, so the live table must also have none; an
        // extra index added by hand would count as a mismatch.
        val _foreignKeysBusiness: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBusiness: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBusiness: TableInfo = TableInfo("Business", _columnsBusiness, _foreignKeysBusiness,
            _indicesBusiness)
        // read inspects the live table on this connection; a missing table comes back as a
        // TableInfo that cannot equal the expected one, so validation fails.
        val _existingBusiness: TableInfo = read(connection, "Business")
        if (!_infoBusiness.equals(_existingBusiness)) {
          // The failure text prints both the expected and the found TableInfo, which shows the
          // exact column, key or index that differs.
          return RoomOpenDelegate.ValidationResult(false,
              "Business(xyz.garrira.javid.belvirio.data.localDataSource.business.BusinessEntity).\n Expected:\n" +
              _infoBusiness + "\n Found:\n" + _existingBusiness)
        }
        val _columnsVisitor: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsVisitor.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVisitor.put("fullName", TableInfo.Column("fullName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVisitor.put("phoneNumber", TableInfo.Column("phoneNumber", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVisitor.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysVisitor: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesVisitor: MutableSet<TableInfo.Index> = mutableSetOf()
        // The arguments are index name, unique flag, columns and per-column order; true and
        // \"ASC\" describe the unique phoneNumber index created in createAllTables.
        _indicesVisitor.add(TableInfo.Index("index_Visitor_phoneNumber", true,
            listOf("phoneNumber"), listOf("ASC")))
        val _infoVisitor: TableInfo = TableInfo("Visitor", _columnsVisitor, _foreignKeysVisitor,
            _indicesVisitor)
        val _existingVisitor: TableInfo = read(connection, "Visitor")
        if (!_infoVisitor.equals(_existingVisitor)) {
          return RoomOpenDelegate.ValidationResult(false,
              "Visitor(xyz.garrira.javid.belvirio.data.localDataSource.visitor.VisitorEntity).\n Expected:\n" +
              _infoVisitor + "\n Found:\n" + _existingVisitor)
        }
        val _columnsAppointment: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAppointment.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAppointment.put("businessId", TableInfo.Column("businessId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppointment.put("visitorId", TableInfo.Column("visitorId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAppointment.put("appointmentDate",
            TableInfo.Column("appointmentDate", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAppointment.put("serviceDuration",
            TableInfo.Column("serviceDuration", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAppointment.put("status", TableInfo.Column("status", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAppointment.put("description", TableInfo.Column("description", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppointment.put("selectedServices",
            TableInfo.Column("selectedServices", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAppointment.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAppointment.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAppointment.put("paymentReceipt",
            TableInfo.Column("paymentReceipt", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAppointment.put("trackingCode", TableInfo.Column("trackingCode", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppointment.put("paymentReference",
            TableInfo.Column("paymentReference", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAppointment.put("depositPaymentMethod",
            TableInfo.Column("depositPaymentMethod", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAppointment: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // ForeignKey arguments are the referenced table, the on-delete action, the on-update
        // action, the local columns and the referenced columns; \"CASCADE\" and \"NO ACTION\"
        // mirror the DDL clause.
        _foreignKeysAppointment.add(TableInfo.ForeignKey("Business", "CASCADE", "NO ACTION",
            listOf("businessId"), listOf("id")))
        _foreignKeysAppointment.add(TableInfo.ForeignKey("Visitor", "CASCADE", "NO ACTION",
            listOf("visitorId"), listOf("id")))
        val _indicesAppointment: MutableSet<TableInfo.Index> = mutableSetOf()
        // Each index is non-unique and must match the DDL by name, column and ASC order, or
        // Appointment fails validation.
        _indicesAppointment.add(TableInfo.Index("index_Appointment_businessId", false,
            listOf("businessId"), listOf("ASC")))
        _indicesAppointment.add(TableInfo.Index("index_Appointment_visitorId", false,
            listOf("visitorId"), listOf("ASC")))
        _indicesAppointment.add(TableInfo.Index("index_Appointment_appointmentDate", false,
            listOf("appointmentDate"), listOf("ASC")))
        _indicesAppointment.add(TableInfo.Index("index_Appointment_status", false, listOf("status"),
            listOf("ASC")))
        val _infoAppointment: TableInfo = TableInfo("Appointment", _columnsAppointment,
            _foreignKeysAppointment, _indicesAppointment)
        val _existingAppointment: TableInfo = read(connection, "Appointment")
        if (!_infoAppointment.equals(_existingAppointment)) {
          return RoomOpenDelegate.ValidationResult(false,
              "Appointment(xyz.garrira.javid.belvirio.data.localDataSource.appointment.AppointmentEntity).\n Expected:\n" +
              _infoAppointment + "\n Found:\n" + _existingAppointment)
        }
        val _columnsMessage: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMessage.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("appointmentId", TableInfo.Column("appointmentId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("messageType", TableInfo.Column("messageType", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("content", TableInfo.Column("content", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("sentAt", TableInfo.Column("sentAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("businessTitle", TableInfo.Column("businessTitle", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMessage: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // This single reference from appointmentId to Appointment.id is what carries the cascade
        // from appointments down to messages.
        _foreignKeysMessage.add(TableInfo.ForeignKey("Appointment", "CASCADE", "NO ACTION",
            listOf("appointmentId"), listOf("id")))
        val _indicesMessage: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesMessage.add(TableInfo.Index("index_Message_appointmentId", false,
            listOf("appointmentId"), listOf("ASC")))
        val _infoMessage: TableInfo = TableInfo("Message", _columnsMessage, _foreignKeysMessage,
            _indicesMessage)
        val _existingMessage: TableInfo = read(connection, "Message")
        if (!_infoMessage.equals(_existingMessage)) {
          return RoomOpenDelegate.ValidationResult(false,
              "Message(xyz.garrira.javid.belvirio.data.localDataSource.message.MessageEntity).\n Expected:\n" +
              _infoMessage + "\n Found:\n" + _existingMessage)
        }
        // users still reports id at primary-key position 1 even without AUTOINCREMENT; validation
        // checks key position, not auto-assignment.
        val _columnsUsers: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUsers.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("phone", TableInfo.Column("phone", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("userType", TableInfo.Column("userType", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("isEmployee", TableInfo.Column("isEmployee", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUsers.put("joinedAt", TableInfo.Column("joinedAt", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUsers: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUsers: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUsers: TableInfo = TableInfo("users", _columnsUsers, _foreignKeysUsers,
            _indicesUsers)
        // The lookup uses the lowercase name exactly as declared, so it must stay in step with the
        // CREATE and DROP statements and the tracker list.
        val _existingUsers: TableInfo = read(connection, "users")
        if (!_infoUsers.equals(_existingUsers)) {
          return RoomOpenDelegate.ValidationResult(false,
              "users(xyz.garrira.javid.belvirio.data.localDataSource.user.UserEntity).\n Expected:\n" +
              _infoUsers + "\n Found:\n" + _existingUsers)
        }
        // planName, startedAt and endsAt are nullable TEXT, while isValid is the only NOT NULL
        // column besides id.
        val _columnsSubscriptions: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSubscriptions.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptions.put("planName", TableInfo.Column("planName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptions.put("startedAt", TableInfo.Column("startedAt", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptions.put("endsAt", TableInfo.Column("endsAt", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptions.put("isValid", TableInfo.Column("isValid", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSubscriptions: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSubscriptions: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSubscriptions: TableInfo = TableInfo("subscriptions", _columnsSubscriptions,
            _foreignKeysSubscriptions, _indicesSubscriptions)
        val _existingSubscriptions: TableInfo = read(connection, "subscriptions")
        if (!_infoSubscriptions.equals(_existingSubscriptions)) {
          return RoomOpenDelegate.ValidationResult(false,
              "subscriptions(xyz.garrira.javid.belvirio.data.localDataSource.user.SubscriptionEntity).\n Expected:\n" +
              _infoSubscriptions + "\n Found:\n" + _existingSubscriptions)
        }
        // Reached only after all six tables matched, so a true result means every column, key and
        // index agreed.
        return RoomOpenDelegate.ValidationResult(true, null)
      }

      // Runs after the tables are created on a new file and does nothing, so a fresh database
      // starts with empty tables.
      public override fun onCreate(connection: SQLiteConnection) {
      }
    }
    return _openDelegate
  }

  /**
   * The shadow-table and view maps are empty because the schema has no FTS tables or views; only
   * the six listed tables are watched for changes.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Business", "Visitor",
        "Appointment", "Message", "users", "subscriptions")
  }

  /**
   * The true flag tells the base class that the schema uses foreign keys, as Appointment and
   * Message do, so the clear can cope with the cascading references between the listed tables.
   */
  public override fun clearAllTables() {
    super.performClear(true, "Business", "Visitor", "Appointment", "Message", "users",
        "subscriptions")
  }

  /**
   * Keyed by DAO interface, each entry lists the converter classes that the DAO implementation
   * reports needing, so the base class can supply them.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(BusinessDao::class, BusinessDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(VisitorDao::class, VisitorDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AppointmentDao::class, AppointmentDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MessageDao::class, MessageDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UserDao::class, UserDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set because no auto-migration specs are declared for this database.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so no version step is handled by auto-migration and any upgrade path
   * must come from migrations given to the builder.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * The first call builds the DAO through its lazy field, and every later call returns that same
   * instance.
   */
  public override fun businessDao(): BusinessDao = _businessDao.value

  public override fun visitorDao(): VisitorDao = _visitorDao.value

  public override fun appointmentDao(): AppointmentDao = _appointmentDao.value

  public override fun messageDao(): MessageDao = _messageDao.value

  public override fun userDao(): UserDao = _userDao.value
}
