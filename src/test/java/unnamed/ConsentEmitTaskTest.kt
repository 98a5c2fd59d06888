/*
 * Checks that saving a consent through ConsentManager publishes matching ConsentData on
 * consentFlow. The main looper is idled after saving so that work posted to the main thread has
 * run before the replay cache is read.
 */
package unnamed

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConsentEmitTaskTest {

    @Test
    fun aSavedConsentIsPublishedToTheTrackersFlow() {
        val manager = ConsentManager(RuntimeEnvironment.getApplication(), "5")

        manager.saveConsent("""{"hasConsentData":true,"consentedToAny":true}""", listOf("1", "5"), listOf("755"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            ConsentData(ConsentStatus.GRANTED, ConsentStatus.GRANTED, listOf("755"), listOf("1", "5")),
            manager.consentFlow.replayCache.last(),
        )
    }
}
