// Stand-in for Room's entity adapters (Room is not served here), over org.xerial:sqlite-jdbc. An upsert inserts,
// and on a unique / primary-key conflict updates the row instead (never INSERT OR REPLACE, which would delete it
// and cascade to the rows that reference it).
package androidx.room

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import java.sql.SQLException
import org.sqlite.SQLiteErrorCode
import org.sqlite.SQLiteException

abstract class EntityInsertAdapter<T> {
    protected abstract fun createQuery(): String
    protected abstract fun bind(statement: SQLiteStatement, entity: T)

    fun insert(connection: SQLiteConnection, entity: T?) {
        if (entity == null) return
        connection.prepare(createQuery()).use {
            bind(it, entity)
            it.step()
        }
    }
}

abstract class EntityDeleteOrUpdateAdapter<T> {
    protected abstract fun createQuery(): String
    protected abstract fun bind(statement: SQLiteStatement, entity: T)

    /** Returns the number of rows changed. */
    fun handle(connection: SQLiteConnection, entity: T?): Int {
        if (entity == null) return 0
        connection.prepare(createQuery()).use {
            bind(it, entity)
            it.step()
        }
        return connection.prepare("SELECT changes()").use { it.step(); it.getLong(0).toInt() }
    }
}

class EntityUpsertAdapter<T>(
    private val insertionAdapter: EntityInsertAdapter<T>,
    private val updateAdapter: EntityDeleteOrUpdateAdapter<T>,
) {
    fun upsert(connection: SQLiteConnection, entity: T?) {
        if (entity == null) return
        try {
            insertionAdapter.insert(connection, entity)
        } catch (e: SQLException) {
            if (!e.isUniqueConflict()) throw e
            updateAdapter.handle(connection, entity)
        }
    }

    fun upsert(connection: SQLiteConnection, entities: Iterable<T>?) {
        entities?.forEach { upsert(connection, it) }
    }

    private fun SQLException.isUniqueConflict() =
        this is SQLiteException && resultCode in setOf(
            SQLiteErrorCode.SQLITE_CONSTRAINT_UNIQUE,
            SQLiteErrorCode.SQLITE_CONSTRAINT_PRIMARYKEY,
        )
}
