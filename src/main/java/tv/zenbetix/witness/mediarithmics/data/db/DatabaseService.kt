/*
 * Holds one process-wide DataSource, built lazily from the application context with double-checked
 * locking.
 */
package tv.zenbetix.witness.mediarithmics.data.db

import android.content.Context

object DatabaseService {
    @Volatile
    var dataSource : DataSource? = null
    var ctx: Context? = null

    fun getDataSource(context: Context): DataSource {
        if (dataSource == null) {
            // The lock is the application context, so callers passing different contexts still
            // share one monitor and one instance.
            synchronized(context.applicationContext) {
                if (dataSource == null) {
                    ctx = context.applicationContext
                    val database = DatabaseSQLActivity(context.applicationContext)
                    dataSource = DataSource(database)
                }
            }
        }
        return dataSource!!
    }
}
