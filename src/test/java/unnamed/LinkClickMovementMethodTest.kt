/*
 * Drives LinkClickMovementMethod directly with hand-made touch events on a laid-out TextView. The
 * first three characters of the view's text carry a UrlClickSpan. The tests check the span's
 * pressed flag and the activity the tap starts. The view is built and laid out once per test
 * instance, so touch positions resolve against a real text layout.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.text.Spannable
import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LinkClickMovementMethodTest {

    // The sign-in screen's bottom line: a link on "CGU", then plain text.
    private val link = UrlClickSpan("https://example.org/cgu")
    /**
     * Robolectric builds and resumes a plain Activity, so the TextView has a context and the
     * started intent can be read from the activity's shadow.
     */
    private val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val line = TextView(screen).apply {
        layoutParams = ViewGroup.LayoutParams(1000, 200)
        movementMethod = LinkClickMovementMethod()
        val text = Spannable.Factory.getInstance().newSpannable("CGU et conditions")
        text.setSpan(link, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setText(text, TextView.BufferType.SPANNABLE)
        // Measuring and laying out at a fixed 1000 by 200 gives the view a text layout; without
        // one, a touch x could not be mapped to a character offset.
        measure(
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
        )
        layout(0, 0, 1000, 200)
    }

    /**
     * Sends one event of the given action, at height 1, straight to the movement method without
     * going through the view's own dispatch, then returns the event to the pool.
     */
    private fun touch(action: Int, x: Float) {
        val time = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(time, time, action, x, 1f, 0)
        line.movementMethod.onTouchEvent(line, line.text as Spannable, event)
        event.recycle()
    }

    @Test
    fun tappingALinkMarksItPressedThenOpensIt() {
        // x = 1 falls at the start of "CGU", inside the span.
        touch(MotionEvent.ACTION_DOWN, 1f)
        assertTrue(link.pressed)

        touch(MotionEvent.ACTION_UP, 1f)

        assertFalse(link.pressed)
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.org/cgu", opened.dataString)
    }

    @Test
    fun slidingOffTheLinkCancelsTheTap() {
        touch(MotionEvent.ACTION_DOWN, 1f)
        // x = 990 lies past the end of the text, off the link; the later up event back at x = 1
        // must still open nothing.
        touch(MotionEvent.ACTION_MOVE, 990f)
        touch(MotionEvent.ACTION_UP, 1f)

        assertFalse(link.pressed)
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
