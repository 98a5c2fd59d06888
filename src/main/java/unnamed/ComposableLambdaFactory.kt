package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.telsanex.data.model.news.NewsItem

/**
 * Helpers for the news items.
 */
object ComposableLambdaFactory {

    /**
     * The user's own choice wins over the saved flag that came with the item.
     */
    @JvmStatic
    fun isSavedItem(item: NewsItem): Boolean = item.userSaved ?: item.saved

    /** Shows [message] in a snackbar over [content], replacing the one [holder] showed before. */
    @JvmStatic
    fun showMessage(holder: ScrollCallbacks, content: View, message: CharSequence) {
        holder.scrollController?.dismiss()
        holder.scrollController = Snackbar.make(content, message, Snackbar.LENGTH_LONG).also { it.show() }
    }

    /** Shows the string resource [status] as [showMessage] does. */
    @JvmStatic
    fun showStatus(holder: ScrollCallbacks, content: View, status: Int) {
        showMessage(holder, content, content.context.getText(status))
    }

    /** Shows a connection error of [fragment]'s form in a snackbar over [view]. */
    @JvmStatic
    fun showError(fragment: Fragment, view: View, message: CharSequence) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    }
}
