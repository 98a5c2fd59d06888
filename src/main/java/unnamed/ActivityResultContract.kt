/*
 * Adapts one result contract to four launch kinds chosen by the constructor argument. createIntent
 * and parseResult both switch on the same value, so each kind pairs an input type with an output
 * type. Kind 0 wraps an IntentSenderRequest and yields an ActivityResult. Kind 1 passes an Intent
 * through and yields the result code paired with the returned intent. Kind 2 takes a
 * GoogleSignInClient and yields the sign-in task, and any other value takes a CmpConfig and yields
 * a ConsentResult read from the returned intent. An input of the wrong type for the kind fails its
 * cast with ClassCastException.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import tv.zenbetix.adsmanager.cmp.ConsentActivity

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
                // Reassigned below when the request must be rebuilt without its fill-in intent.
                var input = input as IntentSenderRequest
                val intent = Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")

                val fillInIntent = input.fillInIntent
                if (fillInIntent != null) {
                    // The activity options bundle is moved from the fill-in intent to the outer
                    // intent, so it is removed from the fill-in intent after being copied.
                    val extras = fillInIntent.getBundleExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE")
                    if (extras != null) {
                        intent.putExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE", extras)
                        fillInIntent.removeExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE")

                        // When this flag is set on the fill-in intent, the request is rebuilt with
                        // the same intent sender and flags but no fill-in intent.
                        if (fillInIntent.getBooleanExtra("androidx.fragment.extra.ACTIVITY_OPTIONS_BUNDLE", false)
                        ) {
                            input = IntentSenderRequest.Builder(input.intentSender)
                                .setFillInIntent(null)
                                .setFlags(input.flagsValues, input.flagsMask)
                                .build()
                        }
                    }
                }
                // The request stored here is the rebuilt one when the flag above was set,
                // otherwise the original.
                intent.putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input)
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    intent.toString()
                }
                return intent
            }
            1 -> {
                return input as Intent
            }
            2 -> {
                return (input as GoogleSignInClient).signInIntent
            }
            else -> {
                input as CmpConfig
                val accountID = input.accountId
                val propertyID = input.property
                val campaginID = input.pmId
                val product = input.product
                // Every config value is copied into an extra except the geolocation id, which is
                // added only when it is non-empty.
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
        0 -> ActivityResult(resultCode, intent)
        // The result code and the possibly null returned intent are returned together unchanged.
        1 -> Pair.create(resultCode, intent)
        // A missing intent or account fails the task; a status with a resolution fails it with
        // ResolvableApiException so the caller can start that resolution.
        2 -> GoogleSignIn.getSignedInAccountFromIntent(intent)
        else -> intent?.getParcelableExtra<ConsentResult>("ConsentHelper.Result")
    }

}
