package unnamed

/**
 * Converts one kind of local bookmark (issue, page, article, in-progress reading...) to and from
 * the [TokenInfo] that the account's bookmark sync exchanges.
 */
interface PageConverter {
    /** Whether bookmarks of this kind take part in the sync. */
    fun getSyncable(): Boolean

    /** The bookmark type as the account names it, e.g. "bookmark:inprogress". */
    fun getType(): String

    fun fromBookmark(bookmark: TokenInfo): Any

    fun toBookmark(data: Any): TokenInfo
}
