/*
 * Drives TouchInterceptorView with synthetic down and up events and the paused Robolectric main
 * looper. The first test checks that a single tap reaches its listener once the double-tap timeout
 * has passed. The second checks that a double tap neither fires the listener nor reaches a child
 * view. Delayed callbacks run only when a test idles the looper, so those idle calls set the
 * timing.
 */
package com.telsanex.bliss.baseui.components.view

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TouchInterceptorViewTest {

    private val view = TouchInterceptorView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())

    private fun tap() {
        val downTime = SystemClock.uptimeMillis()
        // Down and up use the same point, 10,10, and are 50 ms apart, so the view receives a plain
        // tap.
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
    }

    /**
     * Going 100 ms past the double-tap timeout makes sure the pending single-tap confirmation has
     * run before the looper stops.
     */
    private fun waitPastDoubleTapTimeout() =
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100L))

    @Test
    fun aSingleTapReachesTheListenerOnceItIsNoDoubleTap() {
        var taps = 0
        view.setOnSingleTapListener { taps++ }

        tap()
        waitPastDoubleTapTimeout()

        assertEquals(1, taps)
    }

    @Test
    fun aDoubleTapIsNoSingleTapAndChildrenNeverGetTouches() {
        var taps = 0
        view.setOnSingleTapListener { taps++ }
        // The child's listener throws, so any event the parent passes down fails the test.
        val child = View(view.context).apply { setOnTouchListener { _, _ -> throw AssertionError("child touched") } }
        view.addView(child)
        child.layout(0, 0, 100, 100)

        tap()
        // A 100 ms gap keeps the second tap inside the double-tap window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        tap()
        waitPastDoubleTapTimeout()

        assertEquals(0, taps)
    }
}
