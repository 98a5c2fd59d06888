package unnamed

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClientConfigTest {

    @Test
    fun anAccountScreenIsTrackedByItsNameAndTheActivityShowingIt() {
        val tracked = mutableListOf<ScreenEvent>()
        val config = object : ClientConfig {
            override val newslettersEnabled = false

            override fun trackScreen(event: ScreenEvent) {
                tracked += event
            }
        }
        val activity = Robolectric.buildActivity(Activity::class.java).get()

        config.trackPage(activity, "login")

        val event = tracked.single()
        assertEquals("login", event.screenName)
        assertNull(event.title)
        assertNull(event.path)
        assertSame(activity, event.contextReference()?.get())
    }
}
