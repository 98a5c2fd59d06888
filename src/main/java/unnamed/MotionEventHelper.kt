/*
 * Reads one pointer's raw screen coordinates from a motion event and packs them into a single Long
 * offset.
 */
package unnamed

import android.view.MotionEvent

object MotionEventHelper {

    fun rawPointerOffset(motionEvent: MotionEvent, pointerIndex: Int): Long {
        val rawX = motionEvent.getRawX(pointerIndex)
        val rawY = motionEvent.getRawY(pointerIndex)

        return MutableStateFactoryRoleOffset.packOffset(rawX, rawY)
    }
}
