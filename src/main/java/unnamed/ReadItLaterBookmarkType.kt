/*
 * Converts Issue data into TokenInfo bookmarks of type "readitlater", which are not syncable, and
 * builds a TitledItem from a bookmark's id, url and saved flag.
 */
package unnamed

class ReadItLaterBookmarkType() : PageConverter {
    override fun getType(): String {
        return "readitlater"
    }

    override fun getSyncable(): Boolean {
        return false
    }

    override fun toBookmark(data: Any): TokenInfo {
        val issue = data as Issue
        return TokenInfo(issue.id, issue.title, null, issue.isChecked, null)
    }

    override fun fromBookmark(bookmark: TokenInfo): Any {
        return TitledItem(bookmark.id, bookmark.url, bookmark.saved)
    }
}
