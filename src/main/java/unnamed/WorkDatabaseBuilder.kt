/*
 * Collects settings for a Room-backed WorkDatabase with a given context and name. Most fields keep
 * fixed defaults, such as automatic journal mode and a required migration path. The only mutator
 * shown is addMigrations, which records migrations in a container and their versions in a set.
 */
package unnamed

import androidx.room.RoomDatabase.Callback
import androidx.room.RoomDatabase.JournalMode
import androidx.room.RoomDatabase.MigrationContainer
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import android.content.Context
import androidx.work.impl.WorkDatabase
import java.util.concurrent.Executor

/**
 * A builder for a [WorkDatabase].
 */
internal class WorkDatabaseBuilder constructor(
  private val context: Context,
  private val name: String,
) {
  private val klass: Class<WorkDatabase> = WorkDatabase::class.java
  private var queryExecutor: Executor? = null
  private var transactionExecutor: Executor? = null
  private var openHelperFactory: SupportSQLiteOpenHelper.Factory? = null
  private var allowMainThreadQueries: Boolean = false
  private val callbacks = ArrayList<Callback>()
  private val typeConverters = ArrayList<Any>()
  private val autoMigrationSpecs = ArrayList<AutoMigrationSpec>()
  private val journalMode: JournalMode = JournalMode.AUTOMATIC
  private var multiInstanceInvalidation: Boolean = false
  private var requireMigrationPath: Boolean = true
  private val autoCloseTimeout: Long = -1L
  private val migrationContainer: MigrationContainer = MigrationContainer()
  private val migrationsNotRequiredFrom: MutableSet<Int> = mutableSetOf()
  /**
   * Null until the first addMigrations call. After that it holds every start and end version seen,
   * with duplicates collapsed by the set.
   */
  private var migrationStartAndEndVersions: HashSet<Int>? = null

  fun addMigrations(
    vararg migrations: Migration,
  ) {
    // The set is created before the loop so that the !! calls below cannot fail.
    if (migrationStartAndEndVersions == null) {
      migrationStartAndEndVersions = HashSet()
    }

    for (migration in migrations) {
      migrationStartAndEndVersions!!.add(migration.startVersion)
      migrationStartAndEndVersions!!.add(migration.endVersion)
    }
    // For migrations 1→2 and 2→3, the version set becomes {1, 2, 3}, and the container receives
    // both migrations.
    migrationContainer.addMigrations(*migrations)
  }
}
