package unnamed

import com.google.android.material.snackbar.Snackbar
import com.telsanex.bliss.ui.reader.ReaderActivity
import com.telsanex.kiosque.tvgrandeschaines.R

/**
 * The reader's load states: kind 0 the pages (shows the loading placeholder while they load),
 * kind 1 the page links. A failed load shows a message unless it is silent.
 */
class ReaderStateObserver(private val activity: ReaderActivity, private val kind: Int) {
    fun invoke(state: Any?) {
        val event = state as? ViewEventState ?: return
        if (kind == 0) activity.setLoading(event is ViewEventRefresh)
        if (event.isError && event !is ViewEventSilent) {
            Snackbar.make(activity.binding!!.root, R.string.error_fetching_mag_content, Snackbar.LENGTH_LONG).show()
        }
    }
}
