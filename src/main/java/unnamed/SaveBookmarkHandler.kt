/*
 * Toggles a news entry's bookmark, then passes the outcome and the view to the presenter. If the
 * toggle throws, the presenter is skipped; save is an alias for execute.
 */
package unnamed

import android.view.ViewGroup

class SaveBookmarkHandler(
    action: BookmarkToggleHandler,
    resultHandler: BookmarkPresenter
) {
    @JvmField
    val action: BookmarkToggleHandler = action

    @JvmField
    val resultHandler: BookmarkPresenter = resultHandler

    suspend fun execute(view: ViewGroup, bookmark: NewsEntry) {
        val result = action.toggleBookmark(bookmark)
        resultHandler.showBookmarkResult(view, result)
    }

    suspend fun save(root: ViewGroup, newsItem: NewsEntry) = execute(root, newsItem)
}
