/*
 * Applies a suspend transform to a cached value under a mutex and writes changes through to
 * storage. It refuses to run once the initializer flag is set.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex

class StateUpdater(
    val dataStore: Mutex,
    val initializer: BooleanHolder,
    val cell: StateCell,
    val defaultValue: DefaultValue
) {

    // Runs the update while holding the lock and persists only changed data.
    suspend fun updateData(transform: suspend (Any?) -> Any?): Any? {
        dataStore.lock(null)
        try {
            check(!initializer.value) {
                "InitializerApi.updateData should not be called after initialization is complete."
            }

            val newData = transform(cell.value)
            // An equal result skips both write and cache update. The cache changes only after
            // write returns, so a failing write keeps the old value.
            if (newData != cell.value) {
                defaultValue.write(newData)
                cell.value = newData
            }

            return cell.value
        } finally {
            dataStore.unlock(null)
        }
    }
}
