/*
 * Describes one page of an issue with value equality over all five fields. hashCode folds the same
 * fields with the multiplier 31, which keeps equal pages' hashes equal.
 */
package unnamed

class IssuePage(
    val page: Int,
    val last_modified: Long,
    val issueId: String,
    val url: String,
    val loaded: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IssuePage) return false

        return issueId == other.issueId &&
            page == other.page &&
            url == other.url &&
            loaded == other.loaded &&
            last_modified == other.last_modified
    }

    /**
     * The order is issueId, page, url, loaded, then last_modified; changing the order changes the
     * hashes but not equality.
     */
    override fun hashCode(): Int {
        var result = issueId.hashCode()
        result = result * 31 + page
        result = result * 31 + url.hashCode()
        result = result * 31 + loaded.hashCode()
        result = result * 31 + last_modified.hashCode()
        return result
    }

    override fun toString(): String =
        "IssuePage(issueId=$issueId, page=$page, url=$url, loaded=$loaded, last_modified=$last_modified)"
}
