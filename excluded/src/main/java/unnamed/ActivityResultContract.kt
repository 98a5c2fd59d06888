package unnamed

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import tv.zenbetix.adsmanager.cmp.ConsentActivity
import com.google.android.gms.tasks.Tasks

/**
 * Result contract whose behaviour is selected by [type]: 0 launches an intent sender request,
 * 1 passes a raw intent through, 2 starts Google sign-in, anything else opens the consent screen.
 */
class CombinedResultContract(private val type: Int) : ActivityResultContract<Any?, Any?>() {

    /**
     * Builds the intent to launch for the given input.
     */
    override fun createIntent(context: Context, input: Any?): Intent {
        when (this.type) {
            0 -> {
                var input = input as IntentSenderPayload
                val intent = Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")

                val fillInIntent = input.fillInIntent
                if (fillInIntent != null) {
                    // The options bundle is moved onto the request intent and removed from the
                    // fill-in intent, so it is not delivered twice.
                    val extras = fillInIntent.getBundleExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE")
                    if (extras != null) {
                        intent.putExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE", extras)
                        fillInIntent.removeExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE")

                        // When this flag is set, the payload is rebuilt without its fill-in
                        // intent.
                        if (fillInIntent.getBooleanExtra("androidx.fragment.extra.ACTIVITY_OPTIONS_BUNDLE", false)
                        ) {
                            input = IntentSenderPayload(
                                input.intentSender,
                                null,
                                input.flagsValues,
                                input.flagsMask
                            )
                        }
                    }
                }
                intent.putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input)
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    intent.toString()
                }
                return intent
            }
            1 -> {
                // The input is returned unchanged. A non-Intent input throws ClassCastException.
                return input as Intent
            }
            2 -> {
                input as SignInClient
                val i : Int = input.implementationMode()
                val options = input.options
                val clientContext = input.context
                val intent: Intent
                // The mode is 1-based; 0 means it was never set.
                when ((if (i == 0) throw NullPointerException() else i)-1) {
                    // A raw mode of 3 gets the fallback sign-in intent with the app-auth action.
                    2 -> {
                        SignInIntents.LOGGER.debug("getFallbackSignInIntent()")
                        // Options that are not GoogleSignInOptions throw ClassCastException.
                        intent = SignInIntents.signInIntent(clientContext, options as GoogleSignInOptions)
                        intent.action = "com.google.android.gms.auth.APPAUTH_SIGN_IN"
                    }
                    // A raw mode of 4 gets the sign-in intent with its default action.
                    3 -> {
                        intent = SignInIntents.signInIntent(clientContext, options as GoogleSignInOptions)
                    }
                    else -> {
                        // Every other raw mode, including 1 and 2, gets the no-implementation
                        // action.
                        val signInOptions = options as GoogleSignInOptions
                        SignInIntents.LOGGER.debug("getNoImplementationSignInIntent()")
                        intent = SignInIntents.signInIntent(clientContext, signInOptions)
                        intent.action = "com.google.android.gms.auth.NO_IMPL"
                    }
                }
                return intent
            }
            else -> {
                input as CmpConfig
                val accountID = input.accountId
                val propertyID = input.property
                val campaginID = input.pmId
                val product = input.product
                return Intent(context, ConsentActivity::class.java).also {
                    it.putExtra("CONSENT_PROPERTY_ID", input.propertyId)
                    it.putExtra("CONSENT_PROPERTY", propertyID)
                    it.putExtra("CONSENT_PM_ID", campaginID)
                    it.putExtra("STAGING", input.isStagingCampaign)

                    it.putExtra("ACCOUNT_ID", accountID)
                    it.putExtra("CONSENT_SHOW_PM", input.showPM)
                    it.putExtra("CAN_BE_DISMISSED", input.canBeDismissed)
                    it.putExtra("USE_Paywall", input.usePaywall)
                    it.putExtra("IS_PREMIUM", input.isPremium)
                    it.putExtra("PRODUCT", product)
                    val geolocPurposeId = input.geolocPurposeId
                    // TextUtils.isEmpty covers null too, so the extra is absent rather than empty
                    // when there is no id.
                    if (!TextUtils.isEmpty(geolocPurposeId))
                        it.putExtra("GEOLOC_MARKET_ID", geolocPurposeId)
                }
            }
        }
    }

    /**
     * Converts the activity result into the output for the selected [type].
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Any? = when(this.type){
        0 -> ActivityResultWrapper(resultCode, intent)
        // The intent may be null here. The pair carries it as is.
        1 -> Pair.create(resultCode, intent)
        2 -> {
            // A missing intent is reported as an internal error.
            val googleSignInResult = if(intent == null) {
                SignInOutcome(null, Status.RESULT_INTERNAL_ERROR)
            } else {
                val googleSignInStatus: Status? = intent.getParcelableExtra("googleSignInStatus")
                val googleSignInAccount : GoogleSignInAccount? = intent.getParcelableExtra("googleSignInAccount")
                // Without an account, the returned status is used, or an internal error if none
                // was sent. With an account, the result is success whatever status extra is
                // present.
                if(googleSignInAccount == null) SignInOutcome(null, googleSignInStatus ?: Status.RESULT_INTERNAL_ERROR)
                else SignInOutcome(googleSignInAccount, Status.RESULT_SUCCESS)
            }
            val status = googleSignInResult.status
            val result = googleSignInResult.account
            // A status with a resolution becomes ResolvableApiException so the caller can start
            // that resolution.
            if (status.isSuccess && result != null) {
                Tasks.forResult(result)
            } else {
                Tasks.forException<GoogleSignInAccount>(
                    if (status.resolution != null) ResolvableApiException(status) else ApiException(status)
                )
            }
        }
        else -> intent?.getParcelableExtra<ConsentResult>("ConsentHelper.Result")
    }

}
