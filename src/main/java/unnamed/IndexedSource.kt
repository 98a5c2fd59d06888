package unnamed

/** Something that can be moved to a position by index from a coroutine. */
interface IndexedSource {
    suspend fun moveToIndex(index: Int)
}
