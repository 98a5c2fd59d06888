/*
 * Holds shared defaults: a request queue at 9 requests per second with count 0, and an empty
 * composite type named Bookmark.
 */
package unnamed

object BookmarkConstants {
    val defaultSpec = RequestQueue(
        requestsPerSecond = 9,
        count = 0,
    )

    val bookmarkIcon = CompositeType(
        name = "Bookmark",
        interfaces = emptyList(),
        possibleTypes = emptyList(),
        metaTypes = emptyList(),
    )
}
