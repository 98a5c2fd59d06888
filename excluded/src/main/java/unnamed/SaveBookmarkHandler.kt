package unnamed

import android.view.ViewGroup

class SaveBookmarkHandler(
    action: BookmarkToggleHandler,
    resultHandler: BookmarkPresenter
) {
    @JvmField
    val action: BookmarkToggleHandler = action

    @JvmField
    val resultHandler: ResultHandler = resultHandler

    /**
     * The handler runs only after perform returns, and an exception from perform skips it.
     */
    suspend fun execute(view: ViewGroup, bookmark: NewsEntry) {
        val result = action.toggleBookmark(bookmark)
        resultHandler.handle(view, result)
    }
}
