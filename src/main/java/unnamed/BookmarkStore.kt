package unnamed

/**
 * Where bookmarks are written, one id and its value at a time.
 */
interface BookmarkStore {
    fun insertBookmark(id: String, payload: Any?)
}
