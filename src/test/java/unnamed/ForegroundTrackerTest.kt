/*
 * Checks when ForegroundTracker reports first start, resume and background, using a listener that
 * records each callback as a word. The tracker is registered on the application for each test
 * instance and unregistered afterwards, so it sees no other test's activities. Time advances by
 * idling the main looper, which runs any delayed messages that fall due.
 */
package unnamed

import android.app.Activity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class ForegroundTrackerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<String>()
    private val tracker = ForegroundTracker(object : ActivityLifecycleListener {
        override fun onActivityCreated(activity: Activity) { events += "first" }
        override fun onActivityResumed(activity: Activity) { events += "resumed" }
        override fun onActivityStopped(activity: Activity) { events += "background" }
    })

    init {
        app.registerActivityLifecycleCallbacks(tracker)
    }

    @After
    fun tearDown() {
        app.unregisterActivityLifecycleCallbacks(tracker)
    }

    /**
     * Advances the main looper's clock by millis and runs every message scheduled within that
     * span.
     */
    private fun waitMillis(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun theAppGoesToBackgroundHalfASecondAfterItsLastScreenStops() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(listOf("first", "resumed"), events)

        screen.pause().stop()
        // At 499 ms no background event has fired. The 500th millisecond triggers it, so the delay
        // is exactly half a second.
        waitMillis(499)
        assertEquals(listOf("first", "resumed"), events)
        waitMillis(1)
        assertEquals(listOf("first", "resumed", "background"), events)

        // Coming back is a resume, not a first start.
        screen.start().resume()
        assertEquals(listOf("first", "resumed", "background", "resumed"), events)
    }

    @Test
    fun movingBetweenScreensIsNotABackgroundTrip() {
        // The second screen starts before the first one stops, and the second stops just as the
        // first resumes, so every stop is followed by a resume well inside half a second.
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        first.pause()
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        first.stop()
        waitMillis(100)
        second.pause().stop()
        first.start().resume()
        waitMillis(1000)

        // Creating the second screen adds no second first event, and no background event appears
        // after the full second of waiting.
        assertEquals(listOf("first", "resumed", "resumed", "resumed"), events)
    }
}
