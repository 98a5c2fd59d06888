/*
 * A modifier node that wraps each key event in KeyEventWrapper and passes it to an optional
 * preview handler or an optional regular handler.
 */
package unnamed

import android.view.KeyEvent
import androidx.compose.ui.Modifier

class KeyEventHandler : Modifier.Node(), KeyEventInterceptor {
    var onKeyEvent: ((KeyEventWrapper) -> Boolean)? = null
    var onPreviewKeyEvent: ((KeyEventWrapper) -> Boolean)? = null
    override fun onPreviewKeyEvent(event: KeyEvent): Boolean {
        // With no handler set, the event is reported as not consumed by returning false.
        return onPreviewKeyEvent?.invoke(KeyEventWrapper(event)) ?: false
    }

    override fun onKeyEvent(event: KeyEvent): Boolean {
        return onKeyEvent?.invoke(KeyEventWrapper(event)) ?: false
    }
}
