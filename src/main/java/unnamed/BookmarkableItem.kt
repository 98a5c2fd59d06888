package unnamed

/**
 * An item that the user can bookmark.
 */
interface BookmarkableItem {
    val isBookmarked: Boolean
}
