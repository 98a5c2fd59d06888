/*
 * Sets up the ad manager at construction and then keeps its ad-free mode and providers in step
 * with the brand switch, the consent answer and manual mode. When ads are enabled, construction
 * validates the page-hit id and stores a new AdsManager in AdsSdk, but leaves initialized false
 * until the manager's callback sets it, so getAdsLoader returns null before then.
 * updateAdsEnabled, reached through initializeSDKS, switches the manager between ad-free and
 * serving and then starts the collector through launchInit, which a disabled setup also starts
 * directly from init. Banner binding and the return-interstitial check both stop early while the
 * brand is disabled.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

import android.graphics.drawable.Drawable
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.google.android.ads.mediationtestsuite.MediationTestSuite
import tv.zenbetix.adsmanager.view.GenericBannerView

class AdsInitializer(
    private val appDispatchers: AppDispatchers,
    val consentReader: ConsentReader,
    private val brandSetup: BrandSetup,
    private val remoteConfig: RemoteConfig,
    private val preferenceHelper: PreferencesStore,
    observeSubscriptionState: ObserveSubscriptionState,
    pageHitId: String,
    debuggable: ClientInfo,
    application: Application,
) : AdsInitializerContract {

    val manualMode: Boolean = false
    var initialized = false
    private val density = application.resources.displayMetrics.density

    /**
     * Replays the latest event to new collectors; adsState exposes the same flow read-only.
     */
    private val adsEvents = MutableSharedFlow<Any?>(1)
    val adsState = adsEvents.asSharedFlow()

    override fun canShowReturnInterstitial(): Boolean {
        if (!brandSetup.enabled || !consentReader.consentState.isAnswered()) return false

        // Capping is configured in seconds, so 30 becomes 30000 ms.
        val returnMinimumInBackgroundMs =
            (remoteConfig.getLong("ads_inter_return_from_background_capping_sec")) * 1000
        val lastTimeShowed = preferenceHelper.prefs.getLong(
            "key_last_time_interstitial_showed", -1
        )

        // With a last show at 100000 ms and 30000 ms capping, this is true only after 130000 ms;
        // with nothing stored, the -1 default makes the sum small enough that the check passes.
        return (lastTimeShowed + returnMinimumInBackgroundMs < System.currentTimeMillis())
    }

    override fun bindBannerAd(
        lifecycleOwner: LifecycleOwner,
        banner: GenericBannerView,
        adAlias: String,
        adSize: Drawable?,
        isReload: Boolean
    ) {
        if (brandSetup.enabled.not()) return

        // When the loader is not ready or has no config for adAlias, the banner keeps its current
        // settings, but showAd still runs.
        val adsLoaderHolder = getAdsLoader()
        adsLoaderHolder?.adsByKey
            ?.get(adAlias)
            ?.apply {
                // The fixed height is in dp and is scaled by the screen density into pixels, so
                // 50 dp at density 2.0 gives 100.
                getFixHeight()?.let { banner.dimension = (density * it.toInt()).toInt() }
                // A given drawable is passed to the container; otherwise a default container is
                // built.
                val containerView = adSize?.let { AdContainerView(banner.context, it) }
                    ?: AdContainerView(banner.context)
                banner.useDefaultView = true
                banner.customView = containerView
                // Zero or negative refresh intervals leave the banner's own value unchanged.
                getRefreshInterval()?.let { if (it.toInt() > 0) banner.refreshInterval = it.toInt() }
                banner.showBorder = isReload
            }
        banner.showAd(adAlias, lifecycleOwner)
    }

    fun launchInit() {
        // Runs collectFlow with this initializer on a fresh scope on the app dispatcher.
        val initTask: suspend CoroutineScope.() -> Unit = { collectFlow(this@AdsInitializer) }
        CoroutineLauncher.launch(
            CoroutineScope(appDispatchers.dispatcher), null, 0,
            initTask, 3
        )
    }

    /**
     * The activity is unused; this recomputes ad-free mode and starts the collector.
     */
    override fun initializeSDKS(activity: Activity) = updateAdsEnabled(this)

    override fun openMediationTestSuite(context: Context) = MediationTestSuite.launch(context)

    override fun getAdsLoader(): AdsManager? {
        // Null until the manager's callback flips initialized; after that AdsSdk must report
        // initialized, or check throws IllegalStateException.
        if (!initialized) return null
        check(AdsSdk.isInitialized) { "AdsSDK must be initialized before accessing the instance." }
        return AdsSdk.adsLoader
    }

    companion object {
        fun updateAdsEnabled(initializer: AdsInitializer) {
            // Same rule as the adFree value in init: a disabled brand, unanswered consent or
            // manual mode each mean ad-free.
            if (!initializer.brandSetup.enabled || !initializer.consentReader.consentState.isAnswered() || initializer.manualMode) {
                Logger.i()
                val adsManager = initializer.getAdsLoader()
                if (adsManager != null) {
                    adsManager.adFree = true
                    // Re-applies the current state after adFree changes.
                    adsManager.updateState(adsManager.state)
                    // Providers are disabled only from state 4, which then moves to 3.
                    if (adsManager.state == 4) {
                        adsManager.disableProviders(adsManager.providersByName)
                        adsManager.updateState(3)
                    }
                }
            } else {
                Logger.i()
                val adsManager = initializer.getAdsLoader()
                if (adsManager != null) {
                    adsManager.adFree = false
                    adsManager.updateState(adsManager.state)
                    val consentState = adsManager.consentInfo?.consentState
                    // Serving resumes only when the manager's own consent is answered and the
                    // state is 3, which then moves to 4.
                    if (consentState != null && consentState.isAnswered()) {
                        if (adsManager.state == 3) {
                            adsManager.enableProviders(adsManager.providersByName)
                            adsManager.updateState(4)
                        }
                    }
                }
            }
            // Runs on both branches, even when no manager exists yet.
            initializer.launchInit()
        }
    }

    init {
        brandSetup.prepare()
        if (brandSetup.enabled) {
            val providers = arrayOf<AdProvider>(
                PubMaticAdProviderFactory(
                    application,
                    brandSetup.storeUrl,
                    brandSetup.appId,
                    consentReader,
                    remoteConfig.getBoolean("ads_header_bidding_amazon_active")
                )
            )
            val applicationContext: Context = application.applicationContext
            val versionName = application.packageManager
                .getPackageInfoCompat(application.packageName).versionName!!
            val environment = Environment2.PROD

            val pageHitIdPattern =
                "^[a-z0-9]{3,5}_[0-9a-z]{8}-[0-9a-z]{4}-[0-9a-z]{4}-[0-9a-z]{4}-[0-9a-z]{12}_[0-9]{10}$"
            // For example abc_1234abcd-12ab-34cd-56ef-1234567890ab_1234567890 matches; a mismatch
            // throws IllegalArgumentException and aborts construction.
            if (!Regex(pageHitIdPattern).matches(pageHitId)) {
                throw IllegalArgumentException("pageHitID $pageHitId does not match this regex $pageHitIdPattern")
            }

            val appWebsite = brandSetup.websiteUrl
            // enabled is already true here, so this is ad-free when consent is unanswered or
            // manual mode is on.
            val adFree = !(brandSetup.enabled && consentReader.consentState.isAnswered() && !manualMode)
            val adsConfig = SdkConfig3()
            val scope = CoroutineScope(appDispatchers.dispatcher)
            // Called by the manager once its providers are set up: only then does getAdsLoader hand it out.
            val eventEmitter = { initialized = true }
            AdsSdk.adsLoader = AdsManager(
                applicationContext, providers, adsConfig, appWebsite, false, false, versionName,
                environment, consentReader, pageHitId, adFree, scope, AdsTracker(), eventEmitter
            )
            // Set right after the manager is stored, so the check in getAdsLoader passes once
            // initialized becomes true.
            AdsSdk.isInitialized = true
        } else launchInit()
    }

    private fun PackageManager.getPackageInfoCompat(packageName: String): PackageInfo =
        if (Build.VERSION.SDK_INT >= 33) {
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
        } else {
            getPackageInfo(packageName, 0)
        }
}
