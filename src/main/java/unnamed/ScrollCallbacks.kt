package unnamed

import android.widget.ScrollView
import com.google.android.material.snackbar.Snackbar

/** A scrolling screen that shows messages and positions over its scroll view. */
interface ScrollCallbacks {
    var scrollController: Snackbar?

    fun onScrollText(view: ScrollView, sequence: CharSequence)

    fun onScrollPosition(view: ScrollView, position: Int)
}
