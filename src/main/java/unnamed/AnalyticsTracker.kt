/*
 * Converts between ApiSavedState and TokenInfo for the syncable "readitlater" type, mapping fields
 * crosswise.
 */
package unnamed

import android.net.Uri

class ReadItLaterPageConverter : PageConverter {

    override fun getType(): String = "readitlater"

    override fun getSyncable(): Boolean = true

    override fun toBookmark(data: Any): TokenInfo {
        val rilBookmark = data as ApiSavedState
        // title becomes the id (empty when null), only the path of the parsed subtitle becomes the
        // url, and imageUrl becomes the title.
        return TokenInfo(
            id = rilBookmark.title.orEmpty(),
            url = rilBookmark.subtitle?.let { Uri.parse(it)?.path },
            title = rilBookmark.imageUrl,
            saved = rilBookmark.saved,
            date = null
        )
    }

    override fun fromBookmark(bookmark: TokenInfo): ApiSavedState {
        // The reverse mapping passes an empty string first and null last, so those fields are not
        // carried back.
        return ApiSavedState(
            "",
            bookmark.id,
            bookmark.url,
            bookmark.title,
            bookmark.saved,
            null
        )
    }

}
