package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackPressedHandlerTest {

    @Test
    fun backReturnsToThePreviousSignInStepThenLeavesTheScreen() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragments = activity.supportFragmentManager
        val selector = Fragment()
        fragments.beginTransaction().add(android.R.id.content, selector).commitNow()
        val login = Fragment()
        fragments.beginTransaction().replace(android.R.id.content, login).addToBackStack(null).commit()
        fragments.executePendingTransactions()
        // Each sign-in screen registers its handler, as the login screens do.
        activity.onBackPressedDispatcher.addCallback(selector, BackPressedHandler(selector, 3))
        activity.onBackPressedDispatcher.addCallback(login, BackPressedHandler(login, 4))

        activity.onBackPressedDispatcher.onBackPressed()
        fragments.executePendingTransactions()

        assertSame(selector, fragments.findFragmentById(android.R.id.content))
        assertEquals(0, fragments.backStackEntryCount)
        assertFalse(activity.isFinishing)

        // With no step left, back leaves the screen.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
