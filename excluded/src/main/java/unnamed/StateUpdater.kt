package unnamed

class StateUpdater(
    val dataStore: DataStoreHandle,
    val initializer: StopFlag,
    val cell: StateCell,
    val defaultValue: DefaultValue
) {

    // Runs the update while holding the lock and persists only changed data.
    suspend fun updateData(transform: suspend (Any?) -> Any?): Any? {
        dataStore.lock(null)
        try {
            // This check runs inside the lock, and the finally block releases the lock even when
            // it throws.
            check(!initializer.initialized) {
                "InitializerApi.updateData should not be called after initialization is complete."
            }

            val newData = transform(cell.value)
            // Equal results skip both the write and the cell update.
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
