package unnamed

/** What a reader page tells its host activity. */
interface ReaderCallbacks {
    fun onArticleTap()
}
