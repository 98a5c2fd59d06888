/*
 * Handles an install-referrer broadcast by logging the intent and its extras, parsing the referrer
 * extra into a key-value map and saving any of six campaign keys in the private preferences file
 * REF. The app component's tracking provider is resolved first so the analytics setup this reads
 * exists. Once extras are present, the intent is always forwarded to the analytics library's
 * campaign tracking receiver.
 */
package tv.zenbetix.witness.analytics.gan

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.google.android.gms.analytics.CampaignTrackingReceiver
import java.io.UnsupportedEncodingException
import dagger.hilt.android.EntryPointAccessors
import unnamed.AnalyticsHelper
import unnamed.AppComponent
import unnamed.toQueryMap

class ReferrerReceiver : BroadcastReceiver() {
    /**
     * Only these keys are stored; any other referrer parameters are just logged.
     */
    private val utmKeys: Array<String> = arrayOf(
        "utm_campaign",
        "utm_source",
        "utm_medium",
        "utm_term",
        "utm_content",
        "utm_tag",
    )

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent or one without extras is ignored entirely and is not forwarded.
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                // The app's tracker sets up the analytics SDK that this reads: the broadcast may be
                // the first thing that a new process does.
                EntryPointAccessors.fromApplication(context, AppComponent::class.java).trackingProvider.get()
                AnalyticsHelper.sdkConfig.apply {
                    AnalyticsHelper.logVerbose("$TAG -> $intent")
                    AnalyticsHelper.logVerbose("$TAG -> ${intent.action}")
                    AnalyticsHelper.logVerbose("$TAG -> ${intent.dataString}")
                    AnalyticsHelper.logVerbose("$TAG -> ${intent.getStringExtra("referrer")}")
                    AnalyticsHelper.logVerbose("$TAG -> EXTRAS  INSTALL RECEIVED : $extras")
                    for (key in extras.keySet()) {
                        AnalyticsHelper.sdkConfig.let {
                            AnalyticsHelper.logVerbose(
                                "$TAG -> $extras : $key / ${extras[key]}"
                            )
                        }
                    }

                    val referrer: String? = extras.getString("referrer")
                    AnalyticsHelper.sdkConfig
                    AnalyticsHelper.logVerbose("$TAG -> REFERRER INSTALL RECEIVED : $referrer")

                    try {
                        // An empty or missing referrer skips parsing and storing, but the finally
                        // block still forwards the intent.
                        if (!TextUtils.isEmpty(referrer)) {
                            val map = referrer!!.toQueryMap()
                            for (key in map.keys) {
                                AnalyticsHelper.sdkConfig.let {
                                    AnalyticsHelper.logVerbose(
                                        "$TAG -> ref : $key / ${map[key]}"
                                    )
                                }
                            }

                            val sharedPref = context.getSharedPreferences(
                                "REF",
                                Context.MODE_PRIVATE
                            ).edit()
                            // Keys absent from the referrer are not written, so values stored
                            // earlier for them stay in REF.
                            for (key in utmKeys) {
                                if (map[key] != null) {
                                    sharedPref.putString(key, map[key])
                                }
                            }
                            // apply writes all collected keys in one asynchronous commit.
                            sharedPref.apply()
                        }
                    } catch (e: UnsupportedEncodingException) {
                        // Only encoding errors are caught; any other exception leaves the method
                        // after the finally block has forwarded the intent.
                        Log.e(TAG, "ReferrerReceiver: onReceiver", e)
                    } finally {
                        // Running in finally means the campaign receiver gets the intent whether
                        // or not parsing succeeded.
                        CampaignTrackingReceiver().onReceive(context, intent)
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG: String = "TAG-ReferrerReceiver"
    }
}
