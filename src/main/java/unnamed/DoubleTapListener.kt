package unnamed

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Tells [listener] of a single tap once the gesture detector knows it is no double tap.
 */
class DoubleTapListener(private val listener: SingleTapListener) : GestureDetector.SimpleOnGestureListener() {

    // The down event is claimed so that the rest of the gesture reaches the detector.
    override fun onDown(e: MotionEvent): Boolean = true

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        listener.onSingleTap()
        return true
    }
}
