/*
 * Runs ConsentActivity under Robolectric, launched with CombinedResultContract's intent, and reads
 * its answer back through the same contract's parseResult. The tests call the activity's spClient
 * callbacks directly, so each one controls the action or the consents the screen receives.
 * ConsentManager, built with the same "5" passed in the config, seeds or reads the stored consent.
 * The cases cover a stored choice combined with a custom action, how purposes and vendor grants
 * turn into a ConsentResult, and refusing to start without an account.
 */
package tv.zenbetix.adsmanager.cmp

import android.app.Activity
import android.os.Looper
import android.view.View
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.ConsentAction
import com.sourcepoint.cmplibrary.model.exposed.ActionType
import com.sourcepoint.cmplibrary.model.exposed.GDPRConsent
import com.sourcepoint.cmplibrary.model.exposed.GDPRPurposeGrants
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import com.sourcepoint.cmplibrary.model.exposed.SPGDPRConsent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.CmpConfig
import unnamed.CombinedResultContract
import unnamed.ConsentManager
import unnamed.ConsentResult
import unnamed.ConsentStatus

@RunWith(RobolectricTestRunner::class)
class ConsentActivityTest {

    private val context = RuntimeEnvironment.getApplication()
    private val contract = CombinedResultContract(3)

    /**
     * Only the account id varies between tests. The other arguments are the same for every config.
     */
    private fun config(accountId: Int) =
        CmpConfig(accountId, "property", 33980, "pm", false, false, "5", true, false, false, "CTV")

    @Test
    fun theConsentScreenAnswersWithTheStoredChoiceAndTheUsersAction() {
        // Stores consent marked as given before the screen starts, and the result later reflects
        // it.
        ConsentManager(context, "5").saveConsent("""{"hasConsentData":true,"consentedToAny":true}""", listOf("5"), emptyList())
        val controller = Robolectric.buildActivity(ConsentActivity::class.java, contract.createIntent(context, config(384)))
        // The custom action wins over the action type.
        controller.get().spClient.onAction(
            View(context),
            ConsentAction(ActionType.SAVE_AND_EXIT, CampaignType.GDPR, "REFUSE_AND_SUBSCRIBE")
        )

        controller.setup()
        shadowOf(Looper.getMainLooper()).idle()

        val activity = shadowOf(controller.get())
        // The screen finishes itself with RESULT_OK. consentGranted and GRANTED come from the
        // stored consent, and actionCode 1 comes from the custom action.
        assertTrue(controller.get().isFinishing)
        assertEquals(Activity.RESULT_OK, activity.resultCode)
        assertEquals(
            ConsentResult(consentGranted = true, consentState = ConsentStatus.GRANTED, actionCode = 1),
            contract.parseResult(activity.resultCode, activity.resultIntent)
        )
    }

    @Test
    fun theUsersAnswerIsStoredAndReadBack() {
        val controller = Robolectric.buildActivity(ConsentActivity::class.java, contract.createIntent(context, config(384))).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // Sends one GDPR answer to onSpFinished and parses the result the activity has set after
        // it. It is called three times on the same activity, and each time the newest answer is
        // what parseResult reads.
        fun answer(purposes: List<String>, vendorGranted: Boolean): Any? {
            val consent = object : GDPRConsent {
                override val euconsent = "CP-tcf-string"
                override val tcData = emptyMap<String, Any?>()
                override val grants = mapOf("vendor" to GDPRPurposeGrants(vendorGranted))
                override val acceptedCategories = purposes
            }
            controller.get().spClient.onSpFinished(SPConsents(SPGDPRConsent(consent)))
            val activity = shadowOf(controller.get())
            return contract.parseResult(activity.resultCode, activity.resultIntent)
        }

        // Accepted category "5" matches the purpose the screen was configured with, so both
        // consentGranted and the state are granted.
        assertEquals(ConsentResult(consentGranted = true, consentState = ConsentStatus.GRANTED, actionCode = 0), answer(listOf("5"), false))
        // A granted vendor alone is consent to something, but not to the screen's purpose.
        assertEquals(ConsentResult(consentGranted = false, consentState = ConsentStatus.GRANTED, actionCode = 0), answer(emptyList(), true))
        // The granted vendor is kept by its key in the stored accepted vendors.
        assertEquals(listOf("vendor"), ConsentManager(context, "5").acceptedVendors)
        // No accepted purpose and no granted vendor gives DECLINED.
        assertEquals(ConsentResult(consentGranted = false, consentState = ConsentStatus.DECLINED, actionCode = 0), answer(emptyList(), false))
    }

    @Test
    fun aScreenWithoutAccountRefusesToStart() {
        val controller = Robolectric.buildActivity(ConsentActivity::class.java, contract.createIntent(context, config(-1)))
        // Only create() is run, and it already throws for account id -1 with the message checked
        // below.
        val error = assertThrows(IllegalStateException::class.java) { controller.create() }
        assertEquals("you should set an account id", error.message)
    }
}
