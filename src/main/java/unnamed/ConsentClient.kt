/*
 * Receives callbacks from the consent SDK for the consent activity, records which button the user
 * chose, and turns the final consent into an activity result. onAction sets lastActionCode, and
 * onSpFinished copies whatever value it holds into the ConsentResult. onSpFinished also saves the
 * consent through the view model's ConsentManager, sets RESULT_OK with the result extra and
 * finishes the activity. onUIReady and onUIFinished show and remove the SDK view on the activity.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import com.sourcepoint.cmplibrary.NativeMessageController
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.core.nativemessage.MessageStructure
import com.sourcepoint.cmplibrary.model.ConsentAction
import com.sourcepoint.cmplibrary.model.exposed.ActionType
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import org.json.JSONObject
import tv.zenbetix.adsmanager.cmp.ConsentActivity

class ConsentClient(val activity: ConsentActivity) : SpClient {


    // 1 = refuse and subscribe, 2 = save and exit
    var lastActionCode: Int = 0

    override fun onAction(view: View, consentAction: ConsentAction): ConsentAction {
        // The custom action id is checked first, so REFUSE_AND_SUBSCRIBE sets 1 whatever its
        // action type is. Other actions leave the code unchanged, and the action is returned as it
        // was given.
        when {
            consentAction.customActionId == "REFUSE_AND_SUBSCRIBE" ->
                lastActionCode = 1
            consentAction.actionType == ActionType.SAVE_AND_EXIT -> lastActionCode =
                2
        }
        return consentAction
    }

    override fun onConsentReady(consent: SPConsents) {
    }

    /**
     * Finishes without calling setResult, so the caller gets the default cancelled result and no
     * ConsentResult extra.
     */
    override fun onError(error: Throwable) {
        Log.e("CMP : ConsentActivity", "onConsentError: Something went wrong: ", error)
        activity.finish()
    }

    override fun onMessageReady(message: JSONObject) {
    }

    override fun onNativeMessageReady(
        message: MessageStructure,
        messageController: NativeMessageController
    ) {
    }

    override fun onNoIntentActivitiesFound(url: String) {}

    override fun onSpFinished(sPConsents: SPConsents) {
        val viewModel = activity.viewModel
        val actionCode = lastActionCode
        val consentStringShort =
            ArraysUtil.getConsentString(sPConsents)
        // Missing GDPR data or consent gives an empty category list rather than a failure.
        val acceptedCategories = sPConsents.gdpr?.consent?.acceptedCategories ?: listOf()
        val acceptedVendors = ArraysUtil.getAcceptedVendors(sPConsents)
        // The cast throws if the view model's consentReader is not a ConsentManager.
        val consentReader = viewModel.consentReader as ConsentManager
        consentReader.saveConsent(
            userConsent = consentStringShort,
            purposes = acceptedCategories,
            vendors = acceptedVendors
        )
        val consentState = consentReader.consentState
        val consentStatus = consentReader.consentStatus
        // Only ConsentStatus.GRANTED sets consentGranted; any other status leaves it false.
        var consentGranted = false
        if (consentStatus == ConsentStatus.GRANTED) {
            consentGranted = true
        }
        val result = ConsentResult(
            consentGranted = consentGranted,
            consentState = consentState,
            actionCode = actionCode,
        )
        val returnIntent = Intent()
        returnIntent.putExtra("ConsentHelper.Result", result)
        activity.setResult(Activity.RESULT_OK, returnIntent)
        activity.finish()
    }

    override fun onUIFinished(view: View) {
        val consentLib = activity.consentLib
        // The view is removed before the deferred action is posted to the UI thread. onUIReady
        // uses the reverse order, posting first and then showing the view.
        consentLib.removeView(view)
        activity.runOnUiThread(
            DeferredViewAction(activity, true)
        )
    }

    override fun onUIReady(view: View) {
        activity.runOnUiThread(
            DeferredViewAction(activity, false)
        )
        val consentLib = activity.consentLib
        consentLib.showView(view)
    }
}
