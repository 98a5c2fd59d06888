/*
 * Acts as a property delegate that builds one FileDataStore for "rights.pb" the first time it is
 * read and returns that same store on every later read. Creation uses double-checked locking on a
 * private lock.
 */
package unnamed

import android.content.Context

class RightsStoreDelegate(
    serializer: RightsSerializer,
    private val produceMigrations: (Context) -> List<*>,
    private val scope: Scope
) : PropertyDelegate<Context, FileDataStore> {

    val fileName: String = "rights.pb"
    private val serializer: StoreSerializer = serializer

    /**
     * The field is volatile so that the lock-free read in getValue sees a store only after it is
     * fully assigned.
     */
    @Volatile
    private var cachedStore: FileDataStore? = null
    private val lock = Any()

    /**
     * Gets the instance of the DataStore.
     *
     * @param thisRef must be an instance of [Context]
     * @param property not used
     */
    override fun getValue(thisRef: Context, property: PropertyRef<*>): FileDataStore {
        // The first check skips the lock once a store exists. The second check inside the lock
        // stops two racing threads from each creating a store.
        return cachedStore ?: synchronized(lock) {
            if (cachedStore == null) {
                val applicationContext = thisRef.applicationContext
                // Migrations are produced only once, on first creation, from the application
                // context rather than from thisRef.
                val migrations = produceMigrations(applicationContext)
                cachedStore = FileDataStore(
                    DispatchLambda2(12, applicationContext, this),
                    serializer,
                    Lists.of(MigrationTask(migrations, null)),
                    DefaultCorruptionHandler(),
                    scope
                )
            }
            cachedStore!!
        }
    }
}
