package xyz.garrira.javid.belvirio.data.localDataSource.appointment

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

// Written by hand in the form Room's processor gives (the generated file was not in the tree).
@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST"])
public class AppointmentDao_Impl(
  __db: RoomDatabase,
) : AppointmentDao {
  private val __db: RoomDatabase
  private val __upsertAdapterOfAppointmentEntity: EntityUpsertAdapter<AppointmentEntity>
  init {
    this.__db = __db
    this.__upsertAdapterOfAppointmentEntity = EntityUpsertAdapter<AppointmentEntity>(AppointmentEntityInsertAdapter(),
        AppointmentEntityDeleteOrUpdateAdapter())
  }

  public override suspend fun upsertAppointment(appointment: AppointmentEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfAppointmentEntity.upsert(_connection, appointment)
  }

  public override suspend fun getAppointmentsForBusiness(businessId: Long): List<AppointmentEntity> {
    val _sql: String = "SELECT * FROM Appointment WHERE businessId = ? ORDER BY appointmentDate"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, businessId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBusinessId: Int = getColumnIndexOrThrow(_stmt, "businessId")
        val _columnIndexOfVisitorId: Int = getColumnIndexOrThrow(_stmt, "visitorId")
        val _columnIndexOfAppointmentDate: Int = getColumnIndexOrThrow(_stmt, "appointmentDate")
        val _columnIndexOfServiceDuration: Int = getColumnIndexOrThrow(_stmt, "serviceDuration")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfSelectedServices: Int = getColumnIndexOrThrow(_stmt, "selectedServices")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfPaymentReceipt: Int = getColumnIndexOrThrow(_stmt, "paymentReceipt")
        val _columnIndexOfTrackingCode: Int = getColumnIndexOrThrow(_stmt, "trackingCode")
        val _columnIndexOfPaymentReference: Int = getColumnIndexOrThrow(_stmt, "paymentReference")
        val _columnIndexOfDepositPaymentMethod: Int = getColumnIndexOrThrow(_stmt,
            "depositPaymentMethod")
        val _result: MutableList<AppointmentEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: AppointmentEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpBusinessId: Long
          _tmpBusinessId = _stmt.getLong(_columnIndexOfBusinessId)
          val _tmpVisitorId: Long
          _tmpVisitorId = _stmt.getLong(_columnIndexOfVisitorId)
          val _tmpAppointmentDate: Long
          _tmpAppointmentDate = _stmt.getLong(_columnIndexOfAppointmentDate)
          val _tmpServiceDuration: Int?
          if (_stmt.isNull(_columnIndexOfServiceDuration)) {
            _tmpServiceDuration = null
          } else {
            _tmpServiceDuration = _stmt.getLong(_columnIndexOfServiceDuration).toInt()
          }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpSelectedServices: String?
          if (_stmt.isNull(_columnIndexOfSelectedServices)) {
            _tmpSelectedServices = null
          } else {
            _tmpSelectedServices = _stmt.getText(_columnIndexOfSelectedServices)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpPaymentReceipt: String?
          if (_stmt.isNull(_columnIndexOfPaymentReceipt)) {
            _tmpPaymentReceipt = null
          } else {
            _tmpPaymentReceipt = _stmt.getText(_columnIndexOfPaymentReceipt)
          }
          val _tmpTrackingCode: String?
          if (_stmt.isNull(_columnIndexOfTrackingCode)) {
            _tmpTrackingCode = null
          } else {
            _tmpTrackingCode = _stmt.getText(_columnIndexOfTrackingCode)
          }
          val _tmpPaymentReference: String?
          if (_stmt.isNull(_columnIndexOfPaymentReference)) {
            _tmpPaymentReference = null
          } else {
            _tmpPaymentReference = _stmt.getText(_columnIndexOfPaymentReference)
          }
          val _tmpDepositPaymentMethod: String?
          if (_stmt.isNull(_columnIndexOfDepositPaymentMethod)) {
            _tmpDepositPaymentMethod = null
          } else {
            _tmpDepositPaymentMethod = _stmt.getText(_columnIndexOfDepositPaymentMethod)
          }
          _item = AppointmentEntity(_tmpId,_tmpBusinessId,_tmpVisitorId,_tmpAppointmentDate,_tmpServiceDuration,_tmpStatus,_tmpDescription,_tmpSelectedServices,_tmpCreatedAt,_tmpUpdatedAt,_tmpPaymentReceipt,_tmpTrackingCode,_tmpPaymentReference,_tmpDepositPaymentMethod)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAppointmentById(appointmentId: Long): AppointmentEntity? {
    val _sql: String = "SELECT * FROM Appointment WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, appointmentId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBusinessId: Int = getColumnIndexOrThrow(_stmt, "businessId")
        val _columnIndexOfVisitorId: Int = getColumnIndexOrThrow(_stmt, "visitorId")
        val _columnIndexOfAppointmentDate: Int = getColumnIndexOrThrow(_stmt, "appointmentDate")
        val _columnIndexOfServiceDuration: Int = getColumnIndexOrThrow(_stmt, "serviceDuration")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfSelectedServices: Int = getColumnIndexOrThrow(_stmt, "selectedServices")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfPaymentReceipt: Int = getColumnIndexOrThrow(_stmt, "paymentReceipt")
        val _columnIndexOfTrackingCode: Int = getColumnIndexOrThrow(_stmt, "trackingCode")
        val _columnIndexOfPaymentReference: Int = getColumnIndexOrThrow(_stmt, "paymentReference")
        val _columnIndexOfDepositPaymentMethod: Int = getColumnIndexOrThrow(_stmt,
            "depositPaymentMethod")
        val _result: AppointmentEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpBusinessId: Long
          _tmpBusinessId = _stmt.getLong(_columnIndexOfBusinessId)
          val _tmpVisitorId: Long
          _tmpVisitorId = _stmt.getLong(_columnIndexOfVisitorId)
          val _tmpAppointmentDate: Long
          _tmpAppointmentDate = _stmt.getLong(_columnIndexOfAppointmentDate)
          val _tmpServiceDuration: Int?
          if (_stmt.isNull(_columnIndexOfServiceDuration)) {
            _tmpServiceDuration = null
          } else {
            _tmpServiceDuration = _stmt.getLong(_columnIndexOfServiceDuration).toInt()
          }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpSelectedServices: String?
          if (_stmt.isNull(_columnIndexOfSelectedServices)) {
            _tmpSelectedServices = null
          } else {
            _tmpSelectedServices = _stmt.getText(_columnIndexOfSelectedServices)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpPaymentReceipt: String?
          if (_stmt.isNull(_columnIndexOfPaymentReceipt)) {
            _tmpPaymentReceipt = null
          } else {
            _tmpPaymentReceipt = _stmt.getText(_columnIndexOfPaymentReceipt)
          }
          val _tmpTrackingCode: String?
          if (_stmt.isNull(_columnIndexOfTrackingCode)) {
            _tmpTrackingCode = null
          } else {
            _tmpTrackingCode = _stmt.getText(_columnIndexOfTrackingCode)
          }
          val _tmpPaymentReference: String?
          if (_stmt.isNull(_columnIndexOfPaymentReference)) {
            _tmpPaymentReference = null
          } else {
            _tmpPaymentReference = _stmt.getText(_columnIndexOfPaymentReference)
          }
          val _tmpDepositPaymentMethod: String?
          if (_stmt.isNull(_columnIndexOfDepositPaymentMethod)) {
            _tmpDepositPaymentMethod = null
          } else {
            _tmpDepositPaymentMethod = _stmt.getText(_columnIndexOfDepositPaymentMethod)
          }
          _result = AppointmentEntity(_tmpId,_tmpBusinessId,_tmpVisitorId,_tmpAppointmentDate,_tmpServiceDuration,_tmpStatus,_tmpDescription,_tmpSelectedServices,_tmpCreatedAt,_tmpUpdatedAt,_tmpPaymentReceipt,_tmpTrackingCode,_tmpPaymentReference,_tmpDepositPaymentMethod)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAppointment(appointmentId: Long) {
    val _sql: String = "DELETE FROM Appointment WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, appointmentId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  // Insert half of the upsert: binds every column in table order (id 0 = a new id).
  private class AppointmentEntityInsertAdapter : EntityInsertAdapter<AppointmentEntity>() {
    protected override fun createQuery(): String =
        "INSERT INTO `Appointment` (`id`,`businessId`,`visitorId`,`appointmentDate`,`serviceDuration`,`status`,`description`,`selectedServices`,`createdAt`,`updatedAt`,`paymentReceipt`,`trackingCode`,`paymentReference`,`depositPaymentMethod`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: AppointmentEntity) {
      bindAppointmentColumns(statement, entity)
    }
  }

  // Update half of the upsert: same columns, then the id for the WHERE clause.
  private class AppointmentEntityDeleteOrUpdateAdapter : EntityDeleteOrUpdateAdapter<AppointmentEntity>() {
    protected override fun createQuery(): String =
        "UPDATE `Appointment` SET `id` = ?,`businessId` = ?,`visitorId` = ?,`appointmentDate` = ?,`serviceDuration` = ?,`status` = ?,`description` = ?,`selectedServices` = ?,`createdAt` = ?,`updatedAt` = ?,`paymentReceipt` = ?,`trackingCode` = ?,`paymentReference` = ?,`depositPaymentMethod` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: AppointmentEntity) {
      bindAppointmentColumns(statement, entity)
      statement.bindLong(15, entity.id)
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

private fun bindAppointmentColumns(statement: SQLiteStatement, entity: AppointmentEntity) {
  statement.bindLong(1, entity.id)
  statement.bindLong(2, entity.businessId)
  statement.bindLong(3, entity.visitorId)
  statement.bindLong(4, entity.appointmentDate)
  val _tmpServiceDuration: Int? = entity.serviceDuration
  if (_tmpServiceDuration == null) {
    statement.bindNull(5)
  } else {
    statement.bindLong(5, _tmpServiceDuration.toLong())
  }
  statement.bindText(6, entity.status)
  bindNullableText(statement, 7, entity.description)
  bindNullableText(statement, 8, entity.selectedServices)
  statement.bindLong(9, entity.createdAt)
  statement.bindLong(10, entity.updatedAt)
  bindNullableText(statement, 11, entity.paymentReceipt)
  bindNullableText(statement, 12, entity.trackingCode)
  bindNullableText(statement, 13, entity.paymentReference)
  bindNullableText(statement, 14, entity.depositPaymentMethod)
}

private fun bindNullableText(statement: SQLiteStatement, index: Int, value: String?) {
  if (value == null) {
    statement.bindNull(index)
  } else {
    statement.bindText(index, value)
  }
}
