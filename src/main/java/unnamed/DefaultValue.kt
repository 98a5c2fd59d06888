package unnamed

/** Persists a data value; StateUpdater writes through it only when the value changed. */
interface DefaultValue {
    suspend fun write(data: Any?)
}
