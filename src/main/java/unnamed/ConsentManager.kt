/*
 * Caches the user's consent answers, which are stored as JSON strings in the default shared
 * preferences, and publishes them as ConsentData. Each reload goes through updateConsent, which
 * refreshes the flags and lists, derives the overall state, and emits a snapshot on a replaying
 * shared flow. Reloads happen at construction, after saveConsent, and whenever the preference
 * listener sees the consents key or a cleared store.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class ConsentManager(context: Context, @JvmField val purposeId: String?) : ConsentReader,
    SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * True only when the stored status JSON parsed and had hasConsentData set; a missing or
     * malformed entry leaves it false.
     */
    @JvmField
    var hasConsentData: Boolean = false
    @JvmField
    var consentedToAny: Boolean = false
    @JvmField
    val sharedPreferences: SharedPreferences = context.defaultPreferences()
    @JvmField
    var acceptedVendors: List<String> = emptyList()
    @JvmField
    var acceptedPurposes: List<String> = emptyList()
    override var consentState: ConsentStatus = ConsentStatus.UNKNOWN
    /**
     * Replay of one lets a collector that subscribes late receive the most recent snapshot right
     * away.
     */
    @JvmField
    val consentEvents = MutableSharedFlow<ConsentData>(replay = 1)
    @JvmField
    val consentFlow = consentEvents.asSharedFlow()

    /**
     * Status for the single purposeId. For example, with purposeId "p1", hasConsentData true and
     * acceptedPurposes ["p1"], it is GRANTED. A null purposeId gives UNKNOWN whatever is stored.
     */
    override val consentStatus: ConsentStatus
        get() = purposeId?.let {
            if (!hasConsentData) ConsentStatus.NOT_ANSWERED
            else if (acceptedPurposes.contains(purposeId)) ConsentStatus.GRANTED
            else ConsentStatus.DECLINED
        } ?: ConsentStatus.UNKNOWN

    /**
     * The listener is registered before the first load, so later preference writes trigger reloads
     * of this instance.
     */
    init {
        sharedPreferences.registerOnSharedPreferenceChangeListener(this)
        updateConsent { loadUserConsentChoices() }
    }

    override suspend fun consentString(): String? = sharedPreferences.getString(TCSTRING, null)

    fun logTcString() {
        sharedPreferences.getString(TCSTRING, null)
    }

    /**
     * Each key fails separately. Unparseable status JSON clears both flags, and unparseable
     * consents JSON or a missing consents entry empties both lists. A missing array inside valid
     * JSON empties only that list.
     */
    fun loadUserConsentChoices() {
        val sp = sharedPreferences
        val userConsent = sp.getString(USER_CONSENT_STATUS_KEY, null)?.let {
            try {
                JSONObject(it)
            } catch (e: Exception) {
                if (AdsLogger.debugEnabled) {
                    Log.e(TAG, "CMP - loadUserConsentChoices USER_CONSENT_STATUS_KEY ERROR", e)
                }
                null
            }
        }
        hasConsentData = userConsent?.optBoolean("hasConsentData") ?: false
        consentedToAny = userConsent?.optBoolean("consentedToAny") ?: false
        val consentsStr = sp.getString(USER_CONSENTS_KEY, null)
        if (consentsStr != null) {
            try {
                val consents = JSONObject(consentsStr)
                setAcceptedPurposes(consents.optJSONArray("acceptedPurposes")?.let { jsonArray ->
                    val items = mutableListOf<String>()
                    for (i in 0 until jsonArray.length()) {
                        items.add(jsonArray.getString(i))
                    }
                    items
                } ?: emptyList())

                setAcceptedVendors(consents.optJSONArray("acceptedVendors")?.let { jsonArray ->
                    val items = mutableListOf<String>()
                    for (i in 0 until jsonArray.length()) {
                        items.add(jsonArray.getString(i))
                    }
                    items
                } ?: emptyList())
            } catch (e: Exception) {
                if (AdsLogger.debugEnabled) {
                    Log.e(TAG, "CMP - loadUserConsentChoices USER_CONSENTS_KEY ERROR", e)
                }
                setAcceptedPurposes(emptyList())
                setAcceptedVendors(emptyList())
            }
        } else {
            setAcceptedPurposes(emptyList())
            setAcceptedVendors(emptyList())
        }
    }

    /**
     * A null userConsent writes nothing and does not reload. The status is written before the
     * consents because the listener reloads only on the consents key, so that reload already sees
     * the new status.
     */
    fun saveConsent(userConsent: String?, purposes: List<String>, vendors: List<String>) {
        if (userConsent == null) return
        sharedPreferences.edit {
            putString(USER_CONSENT_STATUS_KEY, userConsent)
        }
        val userConsentStatus = JSONObject()
        userConsentStatus.put("acceptedPurposes", JSONArray().apply {
            for (purpose in purposes) put(purpose)
        })
        userConsentStatus.put("acceptedVendors", JSONArray().apply {
            for (vendor in vendors) put(vendor)
        })
        // The second edit triggers the change listener of every reader of these preferences, so
        // the app's shared reader takes the answer too; the explicit reload below is this one's.
        sharedPreferences.edit {
            putString(USER_CONSENTS_KEY, userConsentStatus.toString())
        }
        updateConsent { loadUserConsentChoices() }
    }

    fun setAcceptedPurposes(purposes: List<String>) {
        acceptedPurposes = purposes
    }

    fun setAcceptedVendors(vendors: List<String>) {
        acceptedVendors = vendors
    }

    /**
     * Runs the loader first so that the derived state and the snapshot reflect the freshly read
     * fields. consentState depends on consentedToAny, while consentStatus depends on purposeId.
     */
    fun updateConsent(f: () -> Unit) {
        f()
        consentState = when {
            !hasConsentData -> ConsentStatus.NOT_ANSWERED
            consentedToAny -> ConsentStatus.GRANTED
            else -> ConsentStatus.DECLINED
        }
        val data = ConsentData(
            consentState,
            consentStatus,
            acceptedVendors,
            acceptedPurposes
        )
        // Emitted asynchronously in the process-wide lifecycle scope.
        ProcessLifecycleOwner.get().lifecycleScope.launch(block = ConsentEmitTask(this, data))
    }

    /**
     * A write to the status key alone triggers no reload; it is picked up at the next consents
     * write or explicit reload.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // A null key is delivered when the preferences are cleared, and that causes a reload,
        // which yields NOT_ANSWERED and empty lists; an answer saved through another reader
        // reloads this one as well.
        if (key == TCSTRING) {
            logTcString()
        } else if (key == null || key == USER_CONSENTS_KEY) {
            updateConsent { loadUserConsentChoices() }
        }
    }

    companion object {
        private const val TAG = "AdsManager"
        private const val USER_CONSENT_STATUS_KEY = "sp.key.consent.status"
        private const val USER_CONSENTS_KEY = "sp.gdpr.userConsent"
        /**
         * Key of the IAB TCF consent string.
         */
        private const val TCSTRING = "IABTCF_TCString"
    }
}
