package unnamed

import java.time.LocalDateTime

/**
 * A bookmark as the sync layer exchanges it with the account's server: the content id, its path
 * or url, a title (the read-it-later list keeps the image url there), whether it is saved, and an
 * optional date (when it was added, or when an in-progress entry expires).
 */
data class TokenInfo(
    val id: String,
    val url: String?,
    val title: String?,
    val saved: Boolean,
    val date: LocalDateTime?
)
