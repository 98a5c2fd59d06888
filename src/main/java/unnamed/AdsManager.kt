/*
 * Sets up ad providers in the background and hands out ads by key once setup finishes. The
 * constructor launches initProviders in the given scope. That call registers providers by name,
 * loads ad configs on the IO dispatcher, initializes each provider with consent and location
 * flags, and moves state to 3 or 4. isAdsEnabled needs state 4 and adFree false, and every state
 * change republishes it through statusFlow. getAd and showInterstitial read adsByKey, and
 * showInterstitial reports why no interstitial could be shown.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.zenbetix.adsmanager.common.GenericAd
import tv.zenbetix.adsmanager.common.GenericAdInterstitial

class AdsManager(
    val context: Context,
    private val providers: Array<AdProvider>,
    private val config: ConfigSource,
    val publisherId: String,
    private val debugEnabled: Boolean,
    private val locationEnabled: Boolean,
    private val version: String,
    private val env: Environment2,
    val consentInfo: ConsentReader?,
    defaultPageHitId: String,
    adFree: Boolean,
    scope: CoroutineScope,
    private val interstitialLoader: AdsTracker,
    dispatchingLambda: (() -> Unit)?,
) {
    var initJob: Job? = null
    /**
     * Looked up by getAd with a possibly null key; a missing key or null value yields no ad.
     */
    val adsByKey = HashMap<String?, AdConfig2?>()
    val providersByName = HashMap<String, AdProvider>()
    /**
     * Overwritten in init with the constructor argument before anything reads it.
     */
    var adFree = true

    // 1: not started, 2: initializing, 3: initialized with ads disabled, 4: initialized with ads enabled
    var state = 1
        private set
    /**
     * Built while state is still 1, so it starts as false regardless of adFree.
     */
    private val statusFlow = MutableStateFlow(isAdsEnabled)
    val statusFlowCopy = statusFlow
    var defaultPageHitId: String

    init {
        AdsLogger.debugEnabled = debugEnabled
        this.adFree = adFree
        statusFlowCopy.value = isAdsEnabled
        this.defaultPageHitId = defaultPageHitId
        // The lambda runs only after initProviders returns, so by then state is already 3 or 4.
        initJob = scope.launch {
            initProviders()
            dispatchingLambda?.invoke()
        }
    }

    /**
     * Ads are enabled once initialized and if adFree passed param is false
     */
    val isAdsEnabled: Boolean
        get() = isInitialized && !adFree

    /**
     * @return whether AdsLoader finished initializing with ads enabled
     */
    val isInitialized: Boolean
        get() = state == 4

    internal suspend fun loadDeviceInfo(context: Context) {
        val deviceInfo: String = withContext(Dispatchers.IO) { AdvertisingIdClient.getAdvertisingIdInfo(context).id.orEmpty() }
    }

    internal suspend fun initProviders() {
        // The old state is captured before switching to 2, so a re-run from state 4 first turns
        // off the providers that were enabled.
        val previousState = state
        updateState(2)
        if (previousState == 4) {
            disableProviders(providersByName)
        }
        for (provider in providers) {
            providersByName[provider.name] = provider
        }
        withContext(Dispatchers.IO) { AdConfigLoader(this@AdsManager, config).load() }

        val userConsent = consentInfo?.consentState ?: ConsentStatus.UNKNOWN
        val geolocConsentState = if (consentInfo != null) consentInfo.consentStatus else ConsentStatus.UNKNOWN
        for (provider in providers) {
            // The permission is checked again for each provider; with locationEnabled false every
            // provider gets false.
            val allowLocation = if (locationEnabled) {
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            } else {
                false
            }
            provider.initialize(context, debugEnabled, allowLocation, userConsent, geolocConsentState)
        }

        val consent = consentInfo?.consentState
        // Ads are enabled only when not ad-free and consent is known and granted; a null
        // consentInfo or a non-granted consent ends in state 3 with providers left as they were.
        if (!adFree && consent != null && consent.isGranted()) {
            enableProviders(providersByName)
            updateState(4)
        } else {
            updateState(3)
        }
    }

    fun disableProviders(map: HashMap<String, AdProvider>) {
        for (provider in map.values) {
            provider.enabled = false
        }
    }

    fun enableProviders(map: HashMap<String, AdProvider>) {
        for (provider in map.values) {
            provider.enabled = true
        }
    }

    /**
     * Returns null while ads are disabled (any state but 4, or adFree) or when no config exists
     * for the key.
     */
    fun getAd(context: Context, lifecycleOwner: LifecycleOwner, key: String?): GenericAd? {
        val enabled = isAdsEnabled
        var ad: GenericAd? = null
        if (enabled) {
            val adConfig = adsByKey[key]
            if (adConfig != null) {
                ad = adConfig.createAd(context, lifecycleOwner)
            }
        }
        return ad
    }

    fun showInterstitial(
        activity: FragmentActivity,
        key: String?,
        listener: InterstitialListener?,
        capped: Boolean,
        minInterval: Long,
    ) {
        val ad = getAd(activity, activity, key)
        val interstitial = ad as? GenericAdInterstitial
        if (interstitial != null) {
            interstitialLoader.show(interstitial, activity, listener, capped, minInterval)
        } else {
            // The error is chosen by state: 1 or 2 gives "not initialized", 3 gives "not enabled",
            // 4 with adFree gives "AdFree mode". Otherwise, a missing or non-interstitial config
            // for the key gives "No config found".
            val currentState = state
            if (currentState != 4 && currentState != 3) {
                listener?.onError("AdsLoader is not initialized")
            } else if (!isInitialized) {
                listener?.onError("Ads are not enabled")
            } else if (adFree) {
                listener?.onError("AdsLoader working in AdFree mode")
            } else {
                listener?.onError("No config found for $key")
            }
        }
    }

    /**
     * Every state change republishes isAdsEnabled, so collectors of statusFlowCopy see it flip
     * when state reaches or leaves 4.
     */
    fun updateState(state: Int) {
        this.state = state
        statusFlow.value = isAdsEnabled
    }
}
