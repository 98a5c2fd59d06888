/*
 * A ConstraintLayout that takes every touch event from its children and passes it to a gesture
 * detector, which setOnSingleTapListener builds around a SingleTapListener.
 */
package com.telsanex.bliss.baseui.components.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat
import unnamed.DoubleTapListener
import unnamed.SingleTapListener

/**
 * Includes logic to intercept touch events.
 * -   [onInterceptTouchEvent] intercepts all touch events
 * -   [onTouchEvent] handles touch events; it accepts a [SingleTapListener]
 *
 */
class TouchInterceptorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    var tapDetector: GestureDetectorCompat? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no detector set, every event is consumed and ignored.
        val detector = tapDetector ?: return true

        // If the detector returns false for a down event, Android sends this view no further
        // events of that gesture.
        return detector.onTouchEvent(event)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Because this intercepts from the first down event on, children never receive touches.
        return true
    }

    /**
     * Each call replaces the previous detector.
     */
    fun setOnSingleTapListener(listener: SingleTapListener) {
        tapDetector = GestureDetectorCompat(context, DoubleTapListener(listener))
    }

}
