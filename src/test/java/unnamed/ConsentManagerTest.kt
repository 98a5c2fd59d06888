/*
 * Checks how ConsentManager turns a saved consent into an overall state and a per-purpose status.
 * It uses the application's shared preferences, so several managers see the same stored choices.
 * The purpose status is GRANTED when the constructor's second argument is among the accepted
 * purposes, DECLINED when it is absent, and UNKNOWN when it is null.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConsentManagerTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun savedConsentGivesTheStateAndThePurposeStatus() {
        val manager = ConsentManager(context, "5")
        assertEquals(ConsentStatus.NOT_ANSWERED, manager.consentState)
        assertEquals(ConsentStatus.NOT_ANSWERED, manager.consentStatus)

        manager.saveConsent("""{"hasConsentData":true,"consentedToAny":true}""", listOf("1", "5"), listOf("755"))

        // A second manager reads the same choices back from the preferences.
        assertEquals(ConsentStatus.DECLINED, ConsentManager(context, "7").consentStatus)
        assertEquals(ConsentStatus.UNKNOWN, ConsentManager(context, null).consentStatus)
    }

    @Test
    fun refusalAndUnreadableChoices() {
        val manager = ConsentManager(context, "1")
        manager.saveConsent("""{"hasConsentData":true,"consentedToAny":false}""", listOf("1"), emptyList())
        // consentedToAny false gives a DECLINED state even though purpose 1 is accepted, so the
        // state and the purpose status are derived separately.
        assertEquals(ConsentStatus.DECLINED, manager.consentState)
        assertEquals(ConsentStatus.GRANTED, manager.consentStatus)

        // A null status stores nothing.
        manager.saveConsent(null, listOf("2"), listOf("9"))
        assertEquals(listOf("1"), manager.acceptedPurposes)

        // Unparsable choices clear both lists instead of throwing.
        manager.sharedPreferences.edit().putString("sp.gdpr.userConsent", "{not json").commit()
        manager.updateConsent { manager.loadUserConsentChoices() }
        assertEquals(emptyList<String>(), manager.acceptedPurposes)
        assertEquals(ConsentStatus.DECLINED, manager.consentStatus)
    }
}
