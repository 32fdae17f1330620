// Stand-in for Room's RoomDatabase and RoomOpenDelegate (Room is not served here), over org.xerial:sqlite-jdbc:
// one connection guarded by a mutex, the open sequence (create / destructive recreate / validate) and clearing.
package androidx.room

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.JdbcSQLiteConnection
import androidx.sqlite.SQLite
import androidx.sqlite.SQLiteConnection
import java.io.File
import java.sql.DriverManager
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

abstract class RoomDatabase {
    private lateinit var connection: SQLiteConnection
    private val mutex = Mutex()
    internal val invalidationTracker: InvalidationTracker by lazy { createInvalidationTracker() }

    protected abstract fun createOpenDelegate(): RoomOpenDelegate
    protected abstract fun createInvalidationTracker(): InvalidationTracker
    abstract fun clearAllTables()

    protected open fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = emptyMap()
    open fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = emptySet()
    open fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> = emptyList()

    /** Installs the triggers that record which tables a write touched (see [InvalidationTracker]). */
    fun internalInitInvalidationTracker(connection: SQLiteConnection) = invalidationTracker.install(connection)

    /**
     * Opens (creating if needed) the database file at [path]. A new file gets the schema; a file of another
     * version is dropped and recreated (no migrations exist); a file of this version must match the schema,
     * else IllegalStateException.
     */
    fun open(path: String) {
        File(path).absoluteFile.parentFile?.mkdirs()
        val connection = JdbcSQLiteConnection(DriverManager.getConnection("jdbc:sqlite:$path"))
        val delegate = createOpenDelegate()
        val setVersion = "PRAGMA user_version = ${delegate.version}"
        when (connection.prepare("PRAGMA user_version").use { it.step(); it.getLong(0).toInt() }) {
            0 -> connection.transaction {
                delegate.createAllTables(it)
                SQLite.execSQL(it, setVersion)
                delegate.onCreate(it)
            }
            delegate.version -> {
                val hash = readIdentityHash(connection)
                check(hash == null || hash == delegate.identityHash || hash == delegate.legacyIdentityHash) {
                    "Database $path has schema identity ${hash}, expected ${delegate.identityHash}: " +
                        "the schema changed without a version change."
                }
                val result = delegate.onValidateSchema(connection)
                check(result.isValid) { "Database $path does not match the expected schema: ${result.expectedFoundMsg}" }
            }
            else -> connection.transaction {
                delegate.onPreMigrate(it)
                delegate.dropAllTables(it)
                delegate.createAllTables(it)
                SQLite.execSQL(it, setVersion)
                delegate.onPostMigrate(it)
            }
        }
        delegate.onOpen(connection)
        this.connection = connection
    }

    private fun readIdentityHash(connection: SQLiteConnection): String? {
        val hasTable = connection.prepare(
            "SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = 'room_master_table'",
        ).use { it.step() }
        if (!hasTable) return null
        return connection.prepare("SELECT identity_hash FROM room_master_table WHERE id = 42").use {
            if (it.step() && !it.isNull(0)) it.getText(0) else null
        }
    }

    /** Runs [block] on the one connection, on Dispatchers.IO; after a write, flows on the written tables re-run. */
    internal suspend fun <R> useConnection(
        isReadOnly: Boolean,
        inTransaction: Boolean,
        block: (SQLiteConnection) -> R,
    ): R = withContext(Dispatchers.IO) {
        // One connection behind one mutex serializes reads and writes alike, unlike Room, whose
        // connection pool lets readers run alongside a writer.
        mutex.withLock {
            try {
                if (inTransaction) connection.transaction(block) else block(connection)
            } finally {
                if (!isReadOnly) invalidationTracker.refresh(connection)
            }
        }
    }

    protected fun performClear(hasForeignKeys: Boolean, vararg tableNames: String) = runBlocking(Dispatchers.IO) {
        mutex.withLock {
            // foreign_keys cannot change inside a transaction, so it is switched off around it.
            if (hasForeignKeys) SQLite.execSQL(connection, "PRAGMA foreign_keys = OFF")
            try {
                connection.transaction { c -> tableNames.forEach { SQLite.execSQL(c, "DELETE FROM `$it`") } }
            } finally {
                if (hasForeignKeys) SQLite.execSQL(connection, "PRAGMA foreign_keys = ON")
            }
            invalidationTracker.refresh(connection)
        }
    }
}

internal fun <R> SQLiteConnection.transaction(block: (SQLiteConnection) -> R): R {
    SQLite.execSQL(this, "BEGIN IMMEDIATE")
    val result = try {
        block(this)
    } catch (e: Throwable) {
        runCatching { SQLite.execSQL(this, "ROLLBACK") }
        throw e
    }
    SQLite.execSQL(this, "COMMIT")
    return result
}

abstract class RoomOpenDelegate(val version: Int, val identityHash: String, val legacyIdentityHash: String) {
    abstract fun createAllTables(connection: SQLiteConnection)
    abstract fun dropAllTables(connection: SQLiteConnection)
    abstract fun onCreate(connection: SQLiteConnection)
    abstract fun onOpen(connection: SQLiteConnection)
    abstract fun onPreMigrate(connection: SQLiteConnection)
    abstract fun onPostMigrate(connection: SQLiteConnection)
    abstract fun onValidateSchema(connection: SQLiteConnection): ValidationResult

    class ValidationResult(val isValid: Boolean, val expectedFoundMsg: String?)
}
