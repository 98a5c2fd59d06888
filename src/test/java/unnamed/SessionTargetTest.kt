package unnamed

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SessionTargetTest {

    /** Turns itself on and off through its state, as the app's consent-driven trackers do. */
    private class Tracker(vararg vendors: String) : SessionTarget(arrayOf(*vendors)) {
        override fun enable() {
            state.enabled = true
        }

        override fun disable() {
            state.enabled = false
        }
    }

    private fun consent(vararg vendors: String) =
        ConsentData(ConsentStatus.GRANTED, ConsentStatus.UNKNOWN, vendors.toList(), emptyList())

    @Test
    fun aConsentDrivenTrackerRunsUntilAConsentLeavesOutOneOfItsVendors() {
        val tracker = Tracker("5ec4", "5fd1")
        assertTrue("on before any consent", tracker.isEnabled())

        tracker.onResult(consent("5ec4", "755"))
        assertFalse(tracker.isEnabled())
        tracker.onResult(consent("5fd1", "755", "5ec4"))
        assertTrue(tracker.isEnabled())
    }
}
