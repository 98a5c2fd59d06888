package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class VendorsHandlerTest {

    private class Tracker : VendorsHandler.ConsentHandler {
        val calls = mutableListOf<String>()
        var enabled = false

        override fun isEnabled() = enabled

        override fun enable() {
            enabled = true
            calls += "enable"
        }

        override fun disable() {
            enabled = false
            calls += "disable"
        }
    }

    private fun consent(state: ConsentStatus, vararg vendors: String) =
        ConsentData(state, ConsentStatus.UNKNOWN, vendors.toList(), emptyList())

    @Test
    fun aTrackerRunsOnlyWhenAllItsVendorsAreAccepted() {
        val tracker = Tracker()
        val handler = VendorsHandler(arrayOf("755", "32"), tracker)

        handler.handleConsent(consent(ConsentStatus.GRANTED, "32", "755", "1"))
        assertEquals(true, tracker.enabled)
        handler.handleConsent(consent(ConsentStatus.GRANTED, "755"))
        assertEquals(false, tracker.enabled)
        // The vendors decide, not the overall answer.
        handler.handleConsent(consent(ConsentStatus.DECLINED, "755", "32"))
        assertEquals(true, tracker.enabled)
        assertEquals(listOf("enable", "disable", "enable"), tracker.calls)
    }

    @Test
    fun aTrackerWithoutVendorsFollowsTheOverallConsent() {
        val tracker = Tracker()
        val handler = VendorsHandler(emptyArray(), tracker)

        handler.handleConsent(consent(ConsentStatus.GRANTED))
        assertEquals(true, tracker.enabled)
        handler.handleConsent(consent(ConsentStatus.NOT_ANSWERED, "755"))
        assertEquals(false, tracker.enabled)
        // Each answer is passed on, even when it changes nothing.
        handler.handleConsent(consent(ConsentStatus.DECLINED))
        assertEquals(listOf("enable", "disable", "disable"), tracker.calls)
    }
}
