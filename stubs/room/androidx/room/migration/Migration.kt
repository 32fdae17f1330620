// Stand-in for Room's migration types (Room is not served here; this stand-in runs over org.xerial:sqlite-jdbc).
// The generated code only names them: no migration exists, another schema version is recreated.
package androidx.room.migration

interface AutoMigrationSpec

abstract class Migration(val startVersion: Int, val endVersion: Int)
