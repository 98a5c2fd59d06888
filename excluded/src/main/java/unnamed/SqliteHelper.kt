/*
 * Exposes a lazily built open helper through the DatabaseOpenHelper interface, forwarding close,
 * write-ahead logging and writable-database requests to it.
 */
package unnamed

import android.content.Context

class SqliteHelper(
    val context: Context,
    val name: String?,
    val callback: OpenHelperCallback,
    val useNoBackupDirectory: Boolean,
    val allowDataLossOnRecovery: Boolean,
) : DatabaseOpenHelper {

    var writeAheadLogging: Boolean = false
    /**
     * Built on the first read of value; close and setWriteAheadLoggingEnabled check isInitialized
     * first, so neither one forces creation.
     */
    val helper = lazy(LazyInitializer(5, this))

    override fun close() {
        if (helper.isInitialized()) {
            (helper.value as OpenHelper).close()
        }
    }

    override fun setWriteAheadLoggingEnabled(raw: Boolean) {
        if (helper.isInitialized()) {
            (helper.value as OpenHelper)
                .setWriteAheadLoggingEnabled(raw)
        }

        // The flag is recorded whether or not the helper exists yet.
        writeAheadLogging = raw
    }

    override fun getWritableDatabase(): SupportDatabase {
        // Reading value here creates the helper if no call has done so yet.
        val instance = helper.value as OpenHelper

        return instance.getDatabase(true)
    }
}
