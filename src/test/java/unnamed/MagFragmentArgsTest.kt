package unnamed

import android.os.Bundle
import androidx.navigation.NavArgsLazy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MagFragmentArgsTest {

    // Read as the magazine screen reads them, through navArgs().
    private fun argsOf(bundle: Bundle) = NavArgsLazy(MagFragmentArgs::class) { bundle }.value

    @Test
    fun theMagazineScreenOpensTheIssueAndMagazineItWasGiven() {
        val args = argsOf(Bundle().apply { putString("issueId", "issue-2024-21"); putString("magazineId", "tele-7") })

        assertEquals(MagFragmentArgs("issue-2024-21", "tele-7"), args)
    }

    @Test
    fun eachIdIsRequired() {
        val noMagazine = assertThrows(IllegalArgumentException::class.java) {
            MagFragmentArgs.fromBundle(Bundle().apply { putString("issueId", "issue-2024-21") })
        }
        assertEquals("Required argument \"magazineId\" is missing", noMagazine.message)
        val noIssue = assertThrows(IllegalArgumentException::class.java) {
            MagFragmentArgs.fromBundle(Bundle().apply { putString("magazineId", "tele-7") })
        }
        assertEquals("Required argument \"issueId\" is missing", noIssue.message)
    }
}
