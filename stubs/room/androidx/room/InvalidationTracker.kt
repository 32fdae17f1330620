// Stand-in for Room's InvalidationTracker (Room is not served here), over org.xerial:sqlite-jdbc: temporary
// triggers mark each written table in a log table; after every write the log is read and the tables' versions bumped.
package androidx.room

import androidx.sqlite.SQLite
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class InvalidationTracker(
    database: RoomDatabase,
    shadowTablesMap: Map<String, String>,
    viewTables: Map<String, Set<String>>,
    vararg tableNames: String,
) {
    private val tables = tableNames.map { it.lowercase() }

    /** How many writes each table (lower-case name) has seen since the database was opened. */
    internal val versions = MutableStateFlow<Map<String, Long>>(emptyMap())

    internal fun install(connection: SQLiteConnection) {
        SQLite.execSQL(
            connection,
            "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log " +
                "(table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)",
        )
        tables.forEachIndexed { id, table ->
            SQLite.execSQL(connection, "INSERT OR IGNORE INTO room_table_modification_log (table_id) VALUES ($id)")
            for (op in listOf("INSERT", "UPDATE", "DELETE")) {
                SQLite.execSQL(
                    connection,
                    "CREATE TEMP TRIGGER IF NOT EXISTS `room_table_modification_trigger_${table}_$op` " +
                        "AFTER $op ON `$table` BEGIN UPDATE room_table_modification_log SET invalidated = 1 " +
                        "WHERE table_id = $id AND invalidated = 0; END",
                )
            }
        }
    }

    internal fun refresh(connection: SQLiteConnection) {
        val written = connection.prepare("SELECT table_id FROM room_table_modification_log WHERE invalidated = 1")
            .use { buildList { while (it.step()) add(tables[it.getLong(0).toInt()]) } }
        if (written.isEmpty()) return
        SQLite.execSQL(connection, "UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1")
        versions.update { old -> old + written.associateWith { (old[it] ?: 0L) + 1 } }
    }
}
