/*
 * Helper factory that uses its own context rather than the configuration's. It always builds a
 * framework helper stored in the no-backup directory, with data loss allowed on recovery.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper

class DatabaseOpenHelperFactory(val context: Context) : SupportSQLiteOpenHelper.Factory {

    override fun create(configuration: Configuration): SupportSQLiteOpenHelper {
        val name = configuration.name
        val callback = configuration.callback
        // Both checks throw IllegalArgumentException: a null callback is rejected, and so is a
        // null or empty name, since a no-backup database needs a real file name.
        requireNotNull(callback) { "Must set a callback to create the configuration." }
        require(!name.isNullOrEmpty()) {
            "Must set a non-null database name to a configuration that uses the no backup directory."
        }
        // Copy of the configuration that uses the no backup directory
        val noBackupConfiguration = Configuration(context, name, callback, true, true)
        return FrameworkSQLiteOpenHelper(
            noBackupConfiguration.context,
            noBackupConfiguration.name,
            noBackupConfiguration.callback,
            noBackupConfiguration.useNoBackupDirectory,
            noBackupConfiguration.allowDataLossOnRecovery
        )
    }
}
