package unnamed

import android.view.View

/**
 * A list item that brings its own click listener.
 */
interface BaseHost {
    val listener: View.OnClickListener?
}
