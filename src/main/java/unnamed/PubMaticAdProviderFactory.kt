/*
 * Acts as the "pubmatic" ad provider and turns a JSON placement config into a banner request or an
 * interstitial-style provider. createProvider reads the fields every type requires, picks a banner
 * size from adFormat, and builds Amazon bidders through createAmazonBidders when the config has an
 * hbProviders array. Interstitial and reward both produce PubMaticInterstitialProvider and differ
 * only in adType, 0 and 1 respectively. Initialization does nothing more than set the initialized
 * flag, and enabled starts false.
 */
package unnamed

import android.content.Context
import android.util.Size
import org.json.JSONArray
import org.json.JSONObject
import tv.zenbetix.adsmanager.exception.BadAdConfigException

class PubMaticAdProviderFactory(
    val context: Context,
    val storeUrl: String,
    val appKeyTAM: String,
    val consentReader: ConsentReader,
    val amazonEnabled: Boolean
) : AdProvider {

    /**
     * Set to true only by initialize; nothing here resets it.
     */
    var initialized = false

    override val name: String
        get() = "pubmatic"

    override var enabled = false

    /**
     * OpenWrap is not served (its bid requests are stand-ins that never fill), so starting the
     * network only marks it initialized.
     */
    override fun initialize(
        context: Context,
        debugEnabled: Boolean,
        allowLocation: Boolean,
        userConsent: ConsentStatus,
        geolocConsentState: ConsentStatus,
    ) {
        initialized = true
    }

    override fun createProvider(config: JSONObject): AdConfig2 {
        // getString and getInt throw JSONException when a key is missing, so all four fields are
        // required for every type. They are read before the type is checked.
        val type = config.getString("type")
        val profileId = config.getInt("profileId")
        val openWrapAdUnitId = config.getString("openWrapAdUnitId")
        val dfpAdUnitId = config.getString("dfpAdUnitId")

        when (type) {
            "banner" -> {
                // optString gives an empty string when the key is absent; that falls to the 320x50
                // default, and the raw value is still passed on as adFormat.
                val adFormat = config.optString("adFormat")
                val size =
                    when (adFormat) {
                        "leaderboard" -> Size(728, 90)
                        "smart_banner" -> {
                            // The value is in dp. For example, 360 gives 320x32 and 800 gives
                            // 728x90, while 400 through 720 inclusive give 320x50.
                            val heightPixel = context.resources.configuration.screenHeightDp
                            when {
                                heightPixel < 400 -> Size(320, 32)
                                heightPixel > 720 -> Size(728, 90)
                                else -> Size(320, 50)
                            }
                        }
                        "medium_rectangle" -> Size(300, 250)
                        "full_banner" -> Size(468, 60)
                        "large_banner" -> Size(320, 100)
                        else -> Size(320, 50)
                    }

                // optInt yields 0 for a missing or non-numeric value, and takeIf turns 0 into
                // null, so an explicit 0 behaves the same as an absent key.
                val refreshInterval = config.optInt("refreshInterval").takeIf { it != 0 }
                val fixHeight = config.optInt("fixHeight").takeIf { it != 0 }

                val hbProviders = config.optJSONArray("hbProviders")
                // amazonBidders is null when hbProviders is absent. When the array is present but
                // no entry qualifies, it is an empty list.
                val amazonBidders = hbProviders?.let { createAmazonBidders(hbProviders, "banner", size) }

                val ad =
                    PubMaticBannerAdRequest(
                        refreshInterval = refreshInterval,
                        fixHeight = fixHeight,
                        publisherId = PUBMATIC_PUBLISHER_ID,
                        profileId = profileId,
                        openWrapAdUnitId = openWrapAdUnitId,
                        dfpAdUnitId = dfpAdUnitId,
                        amazonBidders =
                        amazonBidders,
                        enableDebug = false,
                        consentReader = consentReader,
                        adFormat = adFormat
                    )
                return ad
            }

            "interstitial" -> {
                val hbProviders = config.optJSONArray("hbProviders")
                // No size is passed because the interstitial and reward branches of
                // createAmazonBidders do not use one.
                val amazonBidders = hbProviders?.let { createAmazonBidders(hbProviders, "interstitial", null) }

                return PubMaticInterstitialProvider(
                    publisherId = PUBMATIC_PUBLISHER_ID,
                    profileId = profileId,
                    openWrapAdUnitId = openWrapAdUnitId,
                    dfpAdUnitId = dfpAdUnitId,
                    amazonBidders =
                    amazonBidders,
                    enableDebug = false,
                    consentReader = consentReader,
                    adType = 0
                )
            }

            "reward" -> {
                val hbProviders = config.optJSONArray("hbProviders")
                val amazonBidders = hbProviders?.let { createAmazonBidders(hbProviders, "reward", null) }

                return PubMaticInterstitialProvider(
                    publisherId = PUBMATIC_PUBLISHER_ID,
                    profileId = profileId,
                    openWrapAdUnitId = openWrapAdUnitId,
                    dfpAdUnitId = dfpAdUnitId,
                    amazonBidders =
                    amazonBidders,
                    enableDebug = false,
                    consentReader = consentReader,
                    adType = 1
                )
            }

            else -> {
                // This is reached only after the four required fields were read without error.
                throw BadAdConfigException(
                    "PubMaticAdProvider type $type unhandled"
                )
            }
        }
    }

    /**
     * Walks every hbProviders entry. providerName and providerConfig must exist in each entry,
     * even non-Amazon ones, or getString/getJSONObject throws. Only "amazon" entries yield
     * bidders, and only while amazonEnabled is true. For those entries slotUUID is also required,
     * and a type other than interstitial, reward or banner yields no bidder.
     */
    fun createAmazonBidders(
        hbProviders: JSONArray,
        type: String,
        size: Size?
    ): ArrayList<BidderWrapper> {
        val bidderList = arrayListOf<BidderWrapper>()

        for (i in 0..<hbProviders.length()) {
            val amazonData = hbProviders.getJSONObject(i)
            val providerName = amazonData.getString("providerName")
            val providerConfig = amazonData.getJSONObject("providerConfig")
            val bidder =
                if (providerName == "amazon" && amazonEnabled) {
                    val slotUUID = providerConfig.getString("slotUUID")
                    when (type) {
                        "interstitial", "reward" -> BidderWrapper(AmazonInterstitialConfig(slotUUID))

                        "banner" -> {
                            // A null size becomes 0x0.
                            val width = size?.width ?: 0
                            val height = size?.height ?: 0
                            val config =
                                AmazonBannerConfig(
                                    width,
                                    height,
                                    1,
                                    slotUUID
                                )
                            // Either dimension equal to 9999 throws, which aborts the whole list
                            // rather than skipping the entry.
                            if (width == 9999 || height == 9999) {
                                throw IllegalArgumentException(
                                    "Invalid size passed, Please use DTBInterstitialAdSize for interstitial ads."
                                )
                            }
                            BidderWrapper(config)
                        }

                        else -> null
                    }
                } else {
                    null
                }

            // Null results are dropped, so the list holds only built bidders and is empty whenever
            // amazonEnabled is false.
            if (bidder != null) {
                bidderList.add(bidder)
            }
        }

        return bidderList
    }

    companion object {
        private const val PUBMATIC_PUBLISHER_ID = "YOUR_PUBMATIC_PUBLISHER_ID"
    }
}
