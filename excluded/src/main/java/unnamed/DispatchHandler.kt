/*
 * Acts as one callback whose behaviour depends on kind: 0 answers a focus request from the view's
 * touch mode, 2 turns a key event into a focus move through the view's focus owner, and 1 or any
 * other kind runs the argument as a command through dispatch. dispatch also branches on kind: 1
 * passes the command to the view's B method, and every other kind runs it on the view handler's
 * looper. The argument is cast by kind, so a caller must pass a FocusDirection for 0, a
 * KeyEventWrapper for 2 and a Function0 for the rest, or the cast throws.
 */
package unnamed

import android.os.Looper
import androidx.compose.ui.platform.AndroidComposeView
import kotlin.jvm.functions.Function0
import androidx.compose.ui.input.key.Key

class DispatchHandler(
    val view: AndroidComposeView,
    val kind: Int,
) : AbstractLambda(1), Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val direction = (arg as FocusDirection).value
                // A value of 1 returns the touch-mode flag itself, without asking the view for
                // anything.
                if (direction == 1) {
                    return view.isInTouchMode
                }
                if (direction == 2) {
                    // Outside touch mode the request counts as granted.
                    return !view.isInTouchMode || view.requestFocusFromTouch()
                }
                // Any direction value other than 1 or 2 is refused.
                return false
            }

            1 -> {
                dispatch(arg as Function0<*>)
                return Unit
            }

            2 -> {
                val nativeKeyEvent = (arg as KeyEventWrapper).nativeKeyEvent
                val key = androidx.compose.ui.input.key.a.b(nativeKeyEvent)
                // Maps navigation keys to focus moves; only key-down events move focus.
                val focusDirection = if (key == Key.Tab) {
                    // Shift turns Tab into value 2, so Tab and Shift+Tab produce different moves
                    // from the same key.
                    MoveDirection(if (nativeKeyEvent.isShiftPressed) 2 else 1)
                } else if (key == Key.DirectionRight) {
                    MoveDirection(4)
                } else if (key == Key.DirectionLeft) {
                    MoveDirection(3)
                } else if (key == Key.DirectionUp) {
                    MoveDirection(5)
                } else if (key == Key.DirectionDown) {
                    MoveDirection(6)
                } else if (key == Key.DirectionCenter || key == Key.Enter || key == Key.NumPadEnter) {
                    MoveDirection(7)
                } else if (key == Key.Back || key == Key.Escape) {
                    MoveDirection(8)
                } else {
                    // Keys not listed here give null, which leads to false below, so the event is
                    // reported as not handled.
                    null
                }
                // Both conditions must hold: a mapped key and a result of 2 from c. The returned
                // Boolean is whatever moveFocus reports.
                return if (focusDirection != null && androidx.compose.ui.input.key.a.c(nativeKeyEvent) == 2) {
                    (view.focusOwner as ViewFocusOwner).moveFocus(focusDirection.value)
                } else {
                    false
                }
            }
        }
        // Reached only for kinds other than 0, 1 and 2, which are all treated like kind 1 here.
        dispatch(arg as Function0<*>)
        return Unit
    }

    fun dispatch(callback: Function0<*>) {
        if (kind != 1) {
            // Runs the command directly on the view's looper, otherwise posts it there.
            if (view.handler?.looper === Looper.myLooper()) {
                callback()
            } else {
                // Posting wraps the command in a DispatchRunnable with tag 0, and it runs later on
                // the handler's thread.
                view.handler?.post(DispatchRunnable(callback, 0))
            }
            return
        }
        // Kind 1 skips the looper check and leaves scheduling to the view.
        view.B(callback)
    }
}
