/*
 * Copies a horizontal and a vertical scroll delta onto an accessibility event.
 */
package unnamed

import android.view.accessibility.AccessibilityEvent

object AccessibilityScrollHelper {
    @JvmStatic
    fun setScrollDelta(event: AccessibilityEvent, dx: Int, dy: Int) {
        event.scrollDeltaX = dx
        event.scrollDeltaY = dy
    }
}
