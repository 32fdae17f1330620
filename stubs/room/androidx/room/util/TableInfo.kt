// Stand-in for Room's androidx.room.util.TableInfo (Room is not served here), over org.xerial:sqlite-jdbc:
// a table's schema as the entity expects it or as read from the file through PRAGMAs, compared by Room's rules.
package androidx.room.util

import androidx.sqlite.SQLiteConnection

class TableInfo(
    val name: String,
    val columns: Map<String, Column>,
    val foreignKeys: Set<ForeignKey>,
    val indices: Set<Index>,
) {
    /**
     * Indices are always compared here; in Room they may be null, and a null set on either side
     * skips the index check.
     */
    override fun equals(other: Any?) = other is TableInfo && name == other.name && columns == other.columns &&
        foreignKeys == other.foreignKeys && indices == other.indices

    override fun hashCode() = listOf(name, columns, foreignKeys, indices).hashCode()

    // Sorted, one item a line, so that an expected and a found table can be compared by eye.
    override fun toString() = buildString {
        append("TableInfo(name=").append(name).append(")\n")
        columns.values.sortedBy { it.name }.forEach { append("  ").append(it).append('\n') }
        foreignKeys.map { it.toString() }.sorted().forEach { append("  ").append(it).append('\n') }
        this@TableInfo.indices.sortedBy { it.name }.forEach { append("  ").append(it).append('\n') }
    }

    /** Equal when name, type affinity, NOT NULL and primary-key position match; default values only when both are known. */
    class Column(
        val name: String,
        val type: String,
        val notNull: Boolean,
        val primaryKeyPosition: Int,
        val defaultValue: String?,
        val createdFrom: Int,
    ) {
        private val affinity = type.uppercase().let {
            when {
                "INT" in it -> "INTEGER"
                "CHAR" in it || "CLOB" in it || "TEXT" in it -> "TEXT"
                "BLOB" in it || it.isEmpty() -> "BLOB"
                "REAL" in it || "FLOA" in it || "DOUB" in it -> "REAL"
                else -> "NUMERIC"
            }
        }

        /**
         * Unlike Room, a null default on either side counts as a match and createdFrom is not
         * consulted, so an entity default that the file lacks still passes, a case Room rejects.
         */
        override fun equals(other: Any?) = other is Column && name == other.name && affinity == other.affinity &&
            notNull == other.notNull && primaryKeyPosition == other.primaryKeyPosition &&
            (defaultValue == null || other.defaultValue == null || defaultValue == other.defaultValue)

        override fun hashCode() = listOf(name, affinity, notNull, primaryKeyPosition).hashCode()

        override fun toString() = "Column(name=$name, type=$type, affinity=$affinity, notNull=$notNull, " +
            "primaryKeyPosition=$primaryKeyPosition, defaultValue=$defaultValue)"
    }

    data class ForeignKey(
        val referenceTable: String,
        val onDelete: String,
        val onUpdate: String,
        val columnNames: List<String>,
        val referenceColumnNames: List<String>,
    )

    /** Names starting with "index_" (Room's generated names) match any other such name. */
    class Index(val name: String, val unique: Boolean, val columns: List<String>, val orders: List<String>) {
        private val comparedName = if (name.startsWith(ROOM_INDEX_PREFIX)) ROOM_INDEX_PREFIX else name

        override fun equals(other: Any?) = other is Index && comparedName == other.comparedName &&
            unique == other.unique && columns == other.columns && orders == other.orders

        override fun hashCode() = listOf(comparedName, unique, columns, orders).hashCode()

        override fun toString() = "Index(name=$name, unique=$unique, columns=$columns, orders=$orders)"
    }

    companion object {
        const val CREATED_FROM_ENTITY = 1
        private const val CREATED_FROM_DATABASE = 2
        private const val ROOM_INDEX_PREFIX = "index_"

        /** Reads [tableName]'s schema from the file: PRAGMA table_info, foreign_key_list, index_list + index_xinfo. */
        fun read(connection: SQLiteConnection, tableName: String): TableInfo {
            val columns = linkedMapOf<String, Column>()
            connection.prepare("PRAGMA table_info(`$tableName`)").use {
                val name = getColumnIndexOrThrow(it, "name")
                val type = getColumnIndexOrThrow(it, "type")
                val notNull = getColumnIndexOrThrow(it, "notnull")
                val default = getColumnIndexOrThrow(it, "dflt_value")
                val pk = getColumnIndexOrThrow(it, "pk")
                while (it.step()) {
                    columns[it.getText(name)] = Column(
                        it.getText(name), it.getText(type), it.getLong(notNull) != 0L, it.getLong(pk).toInt(),
                        if (it.isNull(default)) null else it.getText(default), CREATED_FROM_DATABASE,
                    )
                }
            }
            return TableInfo(tableName, columns, readForeignKeys(connection, tableName), readIndices(connection, tableName))
        }

        private fun readForeignKeys(connection: SQLiteConnection, tableName: String): Set<ForeignKey> {
            class Row(val id: Long, val seq: Long, val table: String, val from: String, val to: String,
                      val onUpdate: String, val onDelete: String)
            val rows = connection.prepare("PRAGMA foreign_key_list(`$tableName`)").use {
                val cols = listOf("id", "seq", "table", "from", "to", "on_update", "on_delete")
                    .map { name -> getColumnIndexOrThrow(it, name) }
                buildList {
                    while (it.step()) add(Row(it.getLong(cols[0]), it.getLong(cols[1]), it.getText(cols[2]),
                        it.getText(cols[3]), it.getText(cols[4]), it.getText(cols[5]), it.getText(cols[6])))
                }
            }
            return rows.groupBy { it.id }.values.mapTo(HashSet()) { group ->
                val ordered = group.sortedBy { it.seq }
                ForeignKey(ordered[0].table, ordered[0].onDelete, ordered[0].onUpdate,
                    ordered.map { it.from }, ordered.map { it.to })
            }
        }

        // Only indices made by CREATE INDEX (origin "c"), as the entity declares them.
        private fun readIndices(connection: SQLiteConnection, tableName: String): Set<Index> {
            val declared = connection.prepare("PRAGMA index_list(`$tableName`)").use {
                val name = getColumnIndexOrThrow(it, "name")
                val unique = getColumnIndexOrThrow(it, "unique")
                val origin = getColumnIndexOrThrow(it, "origin")
                buildList { while (it.step()) if (it.getText(origin) == "c") add(it.getText(name) to (it.getLong(unique) == 1L)) }
            }
            return declared.mapTo(HashSet()) { (name, unique) ->
                val keys = connection.prepare("PRAGMA index_xinfo(`$name`)").use {
                    val seqno = getColumnIndexOrThrow(it, "seqno")
                    val column = getColumnIndexOrThrow(it, "name")
                    val desc = getColumnIndexOrThrow(it, "desc")
                    val key = getColumnIndexOrThrow(it, "key")
                    buildList {
                        while (it.step()) if (it.getLong(key) == 1L) {
                            add(Triple(it.getLong(seqno), it.getText(column), if (it.getLong(desc) == 1L) "DESC" else "ASC"))
                        }
                    }.sortedBy { it.first }
                }
                Index(name, unique, keys.map { it.second }, keys.map { it.third })
            }
        }
    }
}
