// Stand-in for androidx.sqlite (not served here): the connection and statement API that the Room-generated
// code calls, over org.xerial:sqlite-jdbc.
package androidx.sqlite

import java.sql.Connection
import java.sql.PreparedStatement
import java.sql.ResultSet
import java.sql.Types

interface SQLiteConnection : AutoCloseable {
    fun prepare(sql: String): SQLiteStatement
    override fun close()
}

/** Bind indexes are 1-based, column indexes 0-based. */
interface SQLiteStatement : AutoCloseable {
    fun bindLong(index: Int, value: Long)
    fun bindText(index: Int, value: String)
    fun bindNull(index: Int)
    fun getLong(index: Int): Long
    fun getText(index: Int): String
    fun isNull(index: Int): Boolean
    fun getColumnCount(): Int
    fun getColumnName(index: Int): String
    /** Runs the statement on the first call; returns true while a result row is available. */
    fun step(): Boolean
    override fun close()
}

object SQLite {
    fun execSQL(connection: SQLiteConnection, sql: String) {
        connection.prepare(sql).use { it.step() }
    }
}

internal class JdbcSQLiteConnection(private val jdbc: Connection) : SQLiteConnection {
    override fun prepare(sql: String): SQLiteStatement = JdbcSQLiteStatement(jdbc.prepareStatement(sql))
    override fun close() = jdbc.close()
}

private class JdbcSQLiteStatement(private val statement: PreparedStatement) : SQLiteStatement {
    private var executed = false
    private var rows: ResultSet? = null
    private val row: ResultSet get() = checkNotNull(rows) { "No current row: step() has not returned true" }

    override fun bindLong(index: Int, value: Long) = statement.setLong(index, value)
    override fun bindText(index: Int, value: String) = statement.setString(index, value)
    override fun bindNull(index: Int) = statement.setNull(index, Types.NULL)

    override fun getLong(index: Int): Long = row.getLong(index + 1)
    override fun getText(index: Int): String = row.getString(index + 1)
    override fun isNull(index: Int): Boolean = row.getObject(index + 1) == null

    // The prepared statement's metadata is available before it runs.
    override fun getColumnCount(): Int = statement.metaData?.columnCount ?: 0
    override fun getColumnName(index: Int): String = statement.metaData.getColumnLabel(index + 1)

    override fun step(): Boolean {
        if (!executed) {
            executed = true
            rows = if (statement.execute()) statement.resultSet else null
        }
        return rows?.next() ?: false
    }

    override fun close() = statement.close()
}
