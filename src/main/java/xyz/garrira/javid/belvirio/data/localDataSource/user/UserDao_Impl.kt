package xyz.garrira.javid.belvirio.data.localDataSource.user

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLite
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

// Written by hand in the form Room's processor gives (the generated file was not in the tree).
@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST"])
public class UserDao_Impl(
  __db: RoomDatabase,
) : UserDao {
  private val __db: RoomDatabase
  init {
    this.__db = __db
  }

  public override fun observeUser(): Flow<UserEntity?> {
    val _sql: String = "SELECT * FROM users LIMIT 1"
    return createFlow(__db, false, arrayOf("users")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfUserType: Int = getColumnIndexOrThrow(_stmt, "userType")
        val _columnIndexOfIsEmployee: Int = getColumnIndexOrThrow(_stmt, "isEmployee")
        val _columnIndexOfJoinedAt: Int = getColumnIndexOrThrow(_stmt, "joinedAt")
        val _result: UserEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpPhone: String
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpUserType: String
          _tmpUserType = _stmt.getText(_columnIndexOfUserType)
          val _tmpIsEmployee: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsEmployee).toInt()
          _tmpIsEmployee = _tmp != 0
          val _tmpJoinedAt: String
          _tmpJoinedAt = _stmt.getText(_columnIndexOfJoinedAt)
          _result = UserEntity(_tmpId,_tmpPhone,_tmpName,_tmpUserType,_tmpIsEmployee,_tmpJoinedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeSubscription(): Flow<SubscriptionEntity?> {
    val _sql: String = "SELECT * FROM subscriptions LIMIT 1"
    return createFlow(__db, false, arrayOf("subscriptions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPlanName: Int = getColumnIndexOrThrow(_stmt, "planName")
        val _columnIndexOfStartedAt: Int = getColumnIndexOrThrow(_stmt, "startedAt")
        val _columnIndexOfEndsAt: Int = getColumnIndexOrThrow(_stmt, "endsAt")
        val _columnIndexOfIsValid: Int = getColumnIndexOrThrow(_stmt, "isValid")
        val _result: SubscriptionEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpPlanName: String?
          if (_stmt.isNull(_columnIndexOfPlanName)) {
            _tmpPlanName = null
          } else {
            _tmpPlanName = _stmt.getText(_columnIndexOfPlanName)
          }
          val _tmpStartedAt: String?
          if (_stmt.isNull(_columnIndexOfStartedAt)) {
            _tmpStartedAt = null
          } else {
            _tmpStartedAt = _stmt.getText(_columnIndexOfStartedAt)
          }
          val _tmpEndsAt: String?
          if (_stmt.isNull(_columnIndexOfEndsAt)) {
            _tmpEndsAt = null
          } else {
            _tmpEndsAt = _stmt.getText(_columnIndexOfEndsAt)
          }
          val _tmpIsValid: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsValid).toInt()
          _tmpIsValid = _tmp != 0
          _result = SubscriptionEntity(_tmpId,_tmpPlanName,_tmpStartedAt,_tmpEndsAt,_tmpIsValid)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun saveUser(user: UserEntity): Unit = performSuspending(__db, false, true) { _connection ->
    SQLite.execSQL(_connection, "DELETE FROM users")
    val _stmt: SQLiteStatement = _connection.prepare(
        "INSERT INTO `users` (`id`,`phone`,`name`,`userType`,`isEmployee`,`joinedAt`) VALUES (?,?,?,?,?,?)")
    try {
      _stmt.bindLong(1, user.id)
      _stmt.bindText(2, user.phone)
      _stmt.bindText(3, user.name)
      _stmt.bindText(4, user.userType)
      _stmt.bindLong(5, if (user.isEmployee) 1L else 0L)
      _stmt.bindText(6, user.joinedAt)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun saveSubscription(subscription: SubscriptionEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    SQLite.execSQL(_connection, "DELETE FROM subscriptions")
    val _stmt: SQLiteStatement = _connection.prepare(
        "INSERT INTO `subscriptions` (`id`,`planName`,`startedAt`,`endsAt`,`isValid`) VALUES (?,?,?,?,?)")
    try {
      _stmt.bindLong(1, subscription.id)
      subscription.planName?.let { _stmt.bindText(2, it) } ?: _stmt.bindNull(2)
      subscription.startedAt?.let { _stmt.bindText(3, it) } ?: _stmt.bindNull(3)
      subscription.endsAt?.let { _stmt.bindText(4, it) } ?: _stmt.bindNull(4)
      _stmt.bindLong(5, if (subscription.isValid) 1L else 0L)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
