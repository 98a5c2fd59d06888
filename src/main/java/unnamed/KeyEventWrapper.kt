package unnamed

import android.view.KeyEvent

/**
 * Wraps an Android KeyEvent; equality and hashing follow that event object.
 */
data class KeyEventWrapper(val nativeKeyEvent: KeyEvent) {
    override fun toString(): String = "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
}
