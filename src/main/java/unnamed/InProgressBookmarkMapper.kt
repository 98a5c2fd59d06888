/*
 * Converts between in-progress bookmarks and records holding an id and an optional page position
 * stored after '#' in the URL.
 */
package unnamed

import java.time.LocalDateTime

class InProgressBookmarkMapper : PageConverter {

    override fun getSyncable(): Boolean = false
    override fun getType(): String = "bookmark:inprogress"

    override fun fromBookmark(bookmark: TokenInfo): Any {
        // For "/parution/12#5" the position is 5. A URL without '#' parses whole and gives null,
        // and so does a null URL.
        return ConstructorTarget(bookmark.id, bookmark.url?.split("#")?.lastOrNull()?.toIntOrNull())
    }

    override fun toBookmark(data: Any): TokenInfo {
        data as ConstructorTarget
        return TokenInfo(
            data.id,
            "/parution/${data.id}#${data.position()}",
            null,
            data.position()?.let { it > 0 } ?: false,
            LocalDateTime.now().plusDays(14)
        )
    }
}
