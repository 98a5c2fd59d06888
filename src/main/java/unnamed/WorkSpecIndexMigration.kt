package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
/**
 * Adds an index on the period start time of the work specs.
 */
class WorkSpecIndexMigration(startVersion: Int, endVersion: Int) : Migration(
    startVersion,
    endVersion
) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // IF NOT EXISTS makes a repeated run harmless when the index is already there.
        db.execSQL("\n    CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `workspec`(`period_start_time`)\n    ")
    }

    companion object {
        @JvmField
        val MIGRATION_7_8 =
            WorkSpecIndexMigration(
                7,
                8
            )
    }
}
