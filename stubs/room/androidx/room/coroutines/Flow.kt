// Stand-in for Room's androidx.room.coroutines.createFlow (Room is not served here), over org.xerial:sqlite-jdbc.
package androidx.room.coroutines

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** Emits [block]'s result once, then again each time one of [tableNames] is written. */
fun <R> createFlow(
    db: RoomDatabase,
    inTransaction: Boolean,
    tableNames: Array<String>,
    block: (SQLiteConnection) -> R,
): Flow<R> {
    val tables = tableNames.map { it.lowercase() }
    return db.invalidationTracker.versions
        .map { versions -> tables.map { versions[it] ?: 0L } }
        .distinctUntilChanged()
        .map { performSuspending(db, true, inTransaction, block) }
}
