package unnamed

import android.view.View

/** The reader page screen that a page renderer reports the user's taps to. */
interface UserActionListener {
    fun onSingleTapToFullScreen(view: View)
}
