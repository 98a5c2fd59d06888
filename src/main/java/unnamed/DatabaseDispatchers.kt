/*
 * Holds an AppDatabase together with AppDispatchers as two plain fields.
 */
package unnamed

class DatabaseDispatchers(@JvmField val database: AppDatabase, @JvmField val appDispatchers: AppDispatchers)
