// Stand-in for Room's androidx.room.util helpers (Room is not served here), over org.xerial:sqlite-jdbc.
package androidx.room.util

import androidx.room.RoomDatabase
import androidx.sqlite.SQLite
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

suspend fun <R> performSuspending(
    db: RoomDatabase,
    isReadOnly: Boolean,
    inTransaction: Boolean,
    block: (SQLiteConnection) -> R,
): R = db.useConnection(isReadOnly, inTransaction, block)

/** 0-based index of the result column [name]; works before the first step(). */
fun getColumnIndexOrThrow(stmt: SQLiteStatement, name: String): Int {
    val names = List(stmt.getColumnCount()) { stmt.getColumnName(it) }
    val index = names.indexOf(name)
    require(index >= 0) { "Column '$name' does not exist. Available columns: $names" }
    return index
}

/** Drops the triggers Room keeps for FTS content tables (names starting room_fts_content_sync_). */
fun dropFtsSyncTriggers(connection: SQLiteConnection) {
    val triggers = connection.prepare(
        "SELECT name FROM sqlite_master WHERE type = 'trigger' AND name GLOB 'room_fts_content_sync_*'",
    ).use { buildList { while (it.step()) add(it.getText(0)) } }
    triggers.forEach { SQLite.execSQL(connection, "DROP TRIGGER IF EXISTS `$it`") }
}
