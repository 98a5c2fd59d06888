package unnamed

/**
 * A bookmark as it is written to the store: its id and the value kept for it.
 */
interface BookmarkSource {
    val id: String

    fun payload(): Any?
}
