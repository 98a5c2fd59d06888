/*
 * Immutable holder of a __typename, a cursor and a ContentItem, with equality and hashing over all
 * three fields.
 */
package unnamed

class ContentEdge(
    val __typename: String,
    private val cursor: String,
    private val item: ContentItem
) {

    fun getCursor() = cursor

    fun getItem(): ContentItem = item

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentEdge) return false

        if (__typename != other.__typename) return false
        if (cursor != other.cursor) return false
        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the hashes in field order with the factor 31, comparing the same three fields
        // as equals so that equal edges hash equally.
        var result = __typename.hashCode()
        result = 31 * result + cursor.hashCode()
        result = 31 * result + item.hashCode()
        return result
    }

    override fun toString(): String {
        return "Content(__typename=$__typename, cursor=$cursor, item=$item)"
    }

}
