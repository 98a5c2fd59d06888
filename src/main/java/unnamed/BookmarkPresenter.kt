package unnamed

import android.view.View

/**
 * Tells the user the outcome of a bookmark toggle.
 */
interface BookmarkPresenter {
    fun showBookmarkResult(view: View, result: BookmarkResult)
}
