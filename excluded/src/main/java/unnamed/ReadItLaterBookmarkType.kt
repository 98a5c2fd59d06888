package unnamed

/**
 * Read-later bookmarks are fixed and cannot be edited.
 */
class ReadItLaterBookmarkType() : PageConverter {
    override fun getBookmarkType(): String {
        return "readitlater"
    }

    override fun isEditable(): Boolean {
        return false
    }

    override fun toBookmark(data: Any?): PageEntity {
        val issue = data as Issue
        return PageEntity(issue.id, issue.title, null, issue.isChecked, null)
    }

    override fun fromBookmark(bookmark: PageEntity): Any {
        // The bookmark detail field becomes the item's title.
        return TitledItem(bookmark.id, bookmark.detail, bookmark.reference)
    }
}
