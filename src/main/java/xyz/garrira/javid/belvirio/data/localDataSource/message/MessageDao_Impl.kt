package xyz.garrira.javid.belvirio.data.localDataSource.message

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

// Written by hand in the form Room's processor gives (the generated file was not in the tree).
@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST"])
public class MessageDao_Impl(
  __db: RoomDatabase,
) : MessageDao {
  private val __db: RoomDatabase
  private val __insertAdapterOfMessageEntity: EntityInsertAdapter<MessageEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfMessageEntity = MessageEntityInsertAdapter()
  }

  public override suspend fun insertMessage(message: MessageEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMessageEntity.insert(_connection, message)
    // The new row's id, read on the same connection inside the same transaction.
    val _stmt: SQLiteStatement = _connection.prepare("SELECT last_insert_rowid()")
    try {
      _stmt.step()
      _stmt.getLong(0)
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun getMessagesForVisitor(visitorId: Long): List<MessageEntity> {
    val _sql: String = "SELECT m.* FROM Message m JOIN Appointment a ON a.id = m.appointmentId WHERE a.visitorId = ? ORDER BY m.sentAt DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, visitorId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAppointmentId: Int = getColumnIndexOrThrow(_stmt, "appointmentId")
        val _columnIndexOfMessageType: Int = getColumnIndexOrThrow(_stmt, "messageType")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfSentAt: Int = getColumnIndexOrThrow(_stmt, "sentAt")
        val _columnIndexOfBusinessTitle: Int = getColumnIndexOrThrow(_stmt, "businessTitle")
        val _result: MutableList<MessageEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: MessageEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpAppointmentId: Long
          _tmpAppointmentId = _stmt.getLong(_columnIndexOfAppointmentId)
          val _tmpMessageType: String
          _tmpMessageType = _stmt.getText(_columnIndexOfMessageType)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpSentAt: Long
          _tmpSentAt = _stmt.getLong(_columnIndexOfSentAt)
          val _tmpBusinessTitle: String
          _tmpBusinessTitle = _stmt.getText(_columnIndexOfBusinessTitle)
          _item = MessageEntity(_tmpId,_tmpAppointmentId,_tmpMessageType,_tmpContent,_tmpSentAt,_tmpBusinessTitle)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteMessage(messageId: Long) {
    val _sql: String = "DELETE FROM Message WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, messageId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  // Binds every column in table order (id 0 = a new id).
  private class MessageEntityInsertAdapter : EntityInsertAdapter<MessageEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `Message` (`id`,`appointmentId`,`messageType`,`content`,`sentAt`,`businessTitle`) VALUES (nullif(?, 0),?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: MessageEntity) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.appointmentId)
      statement.bindText(3, entity.messageType)
      statement.bindText(4, entity.content)
      statement.bindLong(5, entity.sentAt)
      statement.bindText(6, entity.businessTitle)
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
