/*
 * Touch handling for links in a TextView that tracks the LinkSpan under the finger. Pressing marks
 * that span pressed and selects its text, and moving onto a different position cancels the press.
 * Lifting or cancelling clears the state and forwards to LinkMovementMethod only when a link is
 * still pressed. pressedLink carries the state between events, and findLinkAt maps a touch point
 * to a span.
 */
package unnamed

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

class LinkClickMovementMethod : LinkMovementMethod() {
    /**
     * Set on ACTION_DOWN and cleared on cancel-by-move and on every other action; non-null means
     * the release is still passed on.
     */
    var pressedLink: LinkSpan? = null

    override fun onTouchEvent(widget: TextView, buffer: Spannable?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressedLink = findLinkAt(widget, buffer, event)
                pressedLink?.apply {
                    this.pressed = true

                    buffer?.let {
                        if (it.isNotEmpty()) {
                            Selection.setSelection(
                                it,
                                it.getSpanStart(pressedLink),
                                it.getSpanEnd(pressedLink)
                            )
                        }
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Only moving onto a different result from a pressed link cancels; staying on the
                // same span, or moving when nothing is pressed, changes nothing.
                findLinkAt(widget, buffer, event).apply {
                    if (pressedLink != null && this !== pressedLink) {
                        pressedLink?.pressed = false
                        pressedLink = null
                        Selection.removeSelection(buffer)
                    }
                }
            }

            else -> {
                pressedLink?.apply {
                    pressed = false
                    // The release reaches LinkMovementMethod only while a link is still pressed,
                    // so a touch that slid off a link, or never hit one, stops here.
                    super.onTouchEvent(widget, buffer, event)
                }
                pressedLink = null
                Selection.removeSelection(buffer)
            }
        }

        // Every event is reported as handled, including touches that hit no link.
        return true
    }

    companion object {
        fun findLinkAt(tv: TextView, t: Spannable?, event: MotionEvent): LinkSpan? {
            // Converts view coordinates to layout coordinates; a touch at x=50 with 16 left
            // padding and scrollX 0 gives x=34.
            val x = event.x.toInt() - tv.totalPaddingLeft + tv.scrollX
            val y = event.y.toInt() - tv.totalPaddingTop + tv.scrollY
            val layout = tv.layout
            // The vertical position picks a line, then the horizontal position picks the nearest
            // character offset on that line.
            var off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())

            t?.apply {
                if (isNotEmpty() && off >= 0) {
                    // Spans touching the offset are fetched, and only the first one returned is
                    // checked against its start and end.
                    getSpans(off, off, LinkSpan::class.java).also {
                        if (it.isNotEmpty() && off >= t.getSpanStart(it[0]) && off <= t.getSpanEnd(it[0])) {
                            return it[0]
                        }
                    }
                }
            }

            return null
        }
    }
}
