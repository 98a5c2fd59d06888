/*
 * Checks that a page-hit tracker built with an empty vendor array follows the user's consent
 * status as onResult receives it. The Target subclass only flips consentSettings.enabled in enable
 * and disable, and its send methods do nothing, so the assertions see only what onResult switched.
 */
package unnamed

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class HitPageTargetTest {

    /** A page-hit tracker that names no vendor, as the app's Google Analytics provider does. */
    private class Target : HitPageTarget(emptyArray()) {
        override fun enable() {
            consentSettings.enabled = true
        }

        override fun disable() {
            consentSettings.enabled = false
        }

        override fun sendEvent(
            eventCategory: String,
            eventAction: String,
            eventLabel: String,
            value: String?,
            holder: ScreenEvent?,
            properties: List<EventProperty>?,
        ) {}

        override fun sendScreenView(ctx: ScreenEvent, properties: List<EventProperty>?) {}
    }

    /**
     * The first status is the one under test, and the second status stays UNKNOWN in every call.
     */
    private fun consent(state: ConsentStatus) =
        ConsentData(state, ConsentStatus.UNKNOWN, listOf("755"), emptyList())

    @Test
    fun aPageHitTrackerWithoutVendorsStopsWhenTheUserDeclines() {
        val target = Target()

        // Declined first, then granted: this order shows the tracker comes back on after being
        // turned off, rather than only starting enabled.
        target.onResult(consent(ConsentStatus.DECLINED))
        assertFalse(target.isEnabled())
        target.onResult(consent(ConsentStatus.GRANTED))
        assertTrue(target.isEnabled())
    }
}
