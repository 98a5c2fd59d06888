/*
 * Turns a bookmark result into a long-duration snackbar anchored on the given view, with the
 * message text chosen by the result.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.telsanex.kiosque.tvgrandeschaines.R

class BookmarkSnackbarPresenter(
    context: Activity
) : BookmarkPresenter {

    /**
     * The activity is kept only as a Context, used both to read the message strings and as the
     * first argument of Snackbar.make.
     */
    private val context: Context = context

    override fun showBookmarkResult(view: View, result: BookmarkResult) {
        // Only BookmarkAdded and BookmarkRemoved produce a snackbar; the two branches differ only
        // in their string resource.
        when (result) {
            BookmarkAdded -> {
                val message = context.getString(R.string.news_bookmark_added)
                showSnackbar(
                    Snackbar.make(
                        context,
                        view,
                        message,
                        Snackbar.LENGTH_LONG
                    )
                )
            }
            BookmarkRemoved -> {
                val message = context.getString(R.string.news_bookmark_removed)
                showSnackbar(
                    Snackbar.make(
                        context,
                        view,
                        message,
                        Snackbar.LENGTH_LONG
                    )
                )
            }
        }
    }

    private fun showSnackbar(snackbar: Snackbar) {
        snackbar.show()
    }
}
