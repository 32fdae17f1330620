package xyz.garrira.javid.belvirio.data.localDataSource.visitor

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
public class VisitorDao_Impl(
  __db: RoomDatabase,
) : VisitorDao {
  private val __db: RoomDatabase
  private val __upsertAdapterOfVisitorEntity: EntityUpsertAdapter<VisitorEntity>
  init {
    this.__db = __db
    this.__upsertAdapterOfVisitorEntity = EntityUpsertAdapter<VisitorEntity>(VisitorEntityInsertAdapter(),
        VisitorEntityDeleteOrUpdateAdapter())
  }

  public override suspend fun upsertVisitor(visitor: VisitorEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfVisitorEntity.upsert(_connection, visitor)
  }

  public override suspend fun getVisitorById(visitorId: Long): VisitorEntity? {
    val _sql: String = "SELECT * FROM Visitor WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, visitorId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFullName: Int = getColumnIndexOrThrow(_stmt, "fullName")
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: VisitorEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpFullName: String
          _tmpFullName = _stmt.getText(_columnIndexOfFullName)
          val _tmpPhoneNumber: String
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _result = VisitorEntity(_tmpId,_tmpFullName,_tmpPhoneNumber,_tmpCreatedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getVisitorByPhone(phoneNumber: String): VisitorEntity? {
    val _sql: String = "SELECT * FROM Visitor WHERE phoneNumber = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, phoneNumber)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFullName: Int = getColumnIndexOrThrow(_stmt, "fullName")
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: VisitorEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpFullName: String
          _tmpFullName = _stmt.getText(_columnIndexOfFullName)
          val _tmpPhoneNumber: String
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _result = VisitorEntity(_tmpId,_tmpFullName,_tmpPhoneNumber,_tmpCreatedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteVisitor(visitorId: Long) {
    val _sql: String = "DELETE FROM Visitor WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, visitorId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  // Insert half of the upsert: binds every column in table order (id 0 = a new id).
  private class VisitorEntityInsertAdapter : EntityInsertAdapter<VisitorEntity>() {
    protected override fun createQuery(): String =
        "INSERT INTO `Visitor` (`id`,`fullName`,`phoneNumber`,`createdAt`) VALUES (nullif(?, 0),?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: VisitorEntity) {
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.fullName)
      statement.bindText(3, entity.phoneNumber)
      statement.bindLong(4, entity.createdAt)
    }
  }

  // Update half of the upsert: same columns, then the id for the WHERE clause.
  private class VisitorEntityDeleteOrUpdateAdapter : EntityDeleteOrUpdateAdapter<VisitorEntity>() {
    protected override fun createQuery(): String =
        "UPDATE `Visitor` SET `id` = ?,`fullName` = ?,`phoneNumber` = ?,`createdAt` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: VisitorEntity) {
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.fullName)
      statement.bindText(3, entity.phoneNumber)
      statement.bindLong(4, entity.createdAt)
      statement.bindLong(5, entity.id)
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
