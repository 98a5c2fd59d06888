package unnamed

import android.view.KeyEvent

/** A node that sees key events: first in the preview pass, then in the normal pass. */
interface KeyEventInterceptor {
    /** Returns true when the event is consumed, which stops it before the normal pass. */
    fun onPreviewKeyEvent(event: KeyEvent): Boolean

    /** Returns true when the event is consumed. */
    fun onKeyEvent(event: KeyEvent): Boolean
}
