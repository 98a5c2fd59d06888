/*
 * Builds ad objects, auction error reports and event writes for an ad integration. createAdRequest
 * and createVideoAd assemble a web-view ad request or a VAST video renderer from a context and a
 * placement string. createErrorResult and attachAuctionData produce errors tagged with auction
 * data. The two synchronized persist methods add Facebook app events to the stored set under one
 * shared lock. sendUnityMessage forwards strings to Unity by reflection and caches the class it
 * looks up, and generateSubkey doubles a 16-byte block.
 */
package unnamed

import com.facebook.appevents.SessionEventsState
import com.facebook.appevents.AccessTokenAppIdPair
import android.content.Context
import android.util.Log
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

object AdSdkHelpers {
    /**
     * Set by the first successful lookup in sendUnityMessage; it stays null while the class cannot
     * be found, so each later call retries the lookup.
     */
    var unityPlayer: Class<*>? = null
    val VECTOR_DRAWABLE_ATTRS = intArrayOf(
        android.R.attr.name, android.R.attr.tint, android.R.attr.height, android.R.attr.width,
        android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode,
        android.R.attr.viewportWidth, android.R.attr.viewportHeight
    )
    val PATH_TRANSFORM_ATTRS = intArrayOf(
        android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY, android.R.attr.scaleX,
        android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX, android.R.attr.translateY
    )
    val PATH_ATTRS = intArrayOf(
        android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData, android.R.attr.strokeColor,
        android.R.attr.strokeWidth, android.R.attr.trimPathStart, android.R.attr.trimPathEnd,
        android.R.attr.trimPathOffset, android.R.attr.strokeLineCap, android.R.attr.strokeLineJoin,
        android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha, android.R.attr.fillAlpha,
        android.R.attr.fillType
    )
    val CLIP_PATH_ATTRS = intArrayOf(android.R.attr.name, android.R.attr.pathData, android.R.attr.fillType)
    val DRAWABLE_ATTRS = intArrayOf(android.R.attr.drawable)
    val ANIMATED_VECTOR_ATTRS = intArrayOf(android.R.attr.name, android.R.attr.animation)
    val ANIMATOR_ATTRS = intArrayOf(
        android.R.attr.interpolator, android.R.attr.duration, android.R.attr.startOffset,
        android.R.attr.repeatCount, android.R.attr.repeatMode, android.R.attr.valueFrom,
        android.R.attr.valueTo, android.R.attr.valueType
    )
    val ORDERING_ATTRS = intArrayOf(android.R.attr.ordering)
    val PROPERTY_VALUES_HOLDER_ATTRS = intArrayOf(
        android.R.attr.valueFrom, android.R.attr.valueTo, android.R.attr.valueType, android.R.attr.propertyName
    )
    val KEYFRAME_ATTRS = intArrayOf(
        android.R.attr.value, android.R.attr.interpolator, android.R.attr.valueType, android.R.attr.fraction
    )
    val PATH_MOTION_ATTRS = intArrayOf(
        android.R.attr.propertyName, android.R.attr.pathData, android.R.attr.propertyXName,
        android.R.attr.propertyYName
    )
    val requestFactory: RequestFactory = RequestFactory(23)
    val eventFactory: EventFactory = EventFactory(23)
    val STATE_REG: SymbolMarker = SymbolMarker("STATE_REG")
    val STATE_COMPLETED: SymbolMarker = SymbolMarker("STATE_COMPLETED")
    val STATE_CANCELLED: SymbolMarker = SymbolMarker("STATE_CANCELLED")
    val NO_RESULT: SymbolMarker = SymbolMarker("NO_RESULT")
    val PARAM_CLAUSE_0: SymbolMarker = SymbolMarker("PARAM_CLAUSE_0")
    val completionStatusFactory: KeyMapping = KeyMapping(11)
    val errorFactory: ExecutorScope = ExecutorScope(15)

    /**
     * Yields null when MraidWebView.obtain returns no web view for the context. A measurement is
     * assigned only when htmlMeasurement returns one, so a null result leaves the request's
     * default in place.
     */
    fun createAdRequest(type: Int, adSize: Int, context: Context, adUnitId: String?): AdViewListener? {
        val mraidWebView = MraidWebView.obtain(context)
        val adRequest = if (mraidWebView != null) {
            AdViewListener(context, adUnitId, mraidWebView, adSize)
        } else null

        adRequest?.let { request ->
            request.config.adType = type
            SdkRuntime.getInstance()
            request.endpointUrl = "https://ow.pubmatic.com/openrtb/2.5"
            SdkRuntime.getInstance()
            MeasurementProvider.htmlMeasurement()?.let { request.measurement = it }
        }
        return adRequest
    }

    /**
     * Only a placement of exactly "inline" is non-interstitial, so null or "Inline" both give a
     * skippable player. The end card, index and isInterstitial need placement equal to
     * "interstitial" ignoring case. Example: "rewarded" gives a skippable player with no end card
     * and isInterstitial left unset.
     */
    fun createVideoAd(context: Context, bidRequest: BidBase, placement: String?, index: Int): VideoAdRenderer {
        val interstitial = placement != "inline"
        // bidRequest must be a Bid; any other BidBase throws ClassCastException here.
        val videoConfig = VideoConfigBuilder.build((bidRequest as Bid).creative, interstitial, false, true, placement)

        val playerView = VastPlayerView(context, videoConfig)
        playerView.setDeviceInfo(SdkRuntime.getDeviceInfo(context.applicationContext))
        playerView.setMaxWrapperThreshold(3)
        playerView.setLinearity(Linearity.LINEAR)
        playerView.setSkipabilityEnabled(interstitial)

        val controller = PlayerController(playerView)
        if (placement == "inline") {
            controller.visibilityPercent = 50f
            controller.visibilityEnabled = true
        }

        playerView.setEndCardSize(if ("interstitial".equals(placement, ignoreCase = true)) ThreadUtils.endCardSize(context) else null)

        val renderer = VideoAdRenderer(playerView, controller, placement)
        if ("interstitial".equals(placement, ignoreCase = true)) {
            renderer.index = index
            renderer.isInterstitial = true
        }

        SdkRuntime.getInstance()
        renderer.measurement = MeasurementProvider.videoMeasurement()
        return renderer
    }

    /**
     * Maps the category stored for ordinal 2: 1 gives code 3001, 2 gives 1011, and anything else
     * gives 1006. Each error carries the name from toBidEventErrorName(2).
     */
    fun createErrorResult(): AdError {
        val errorCategory = ErrorSwitchMap.mapping[EnumOrdinals.ordinal(2)]
        val errorName = SharedHelpers.toBidEventErrorName(2)
        return when (errorCategory) {
            1 -> AdError(3001, errorName)
            2 -> AdError(1011, errorName)
            else -> AdError(1006, errorName)
        }
    }

    fun intsEqual(a: Int, b: Int): Boolean = a == b

    /**
     * For each placement, removes the given bid from that response's bids in place. It then uses
     * the placement's error, or defaultError, to record price under "AUCTION_ID" and the bid's own
     * price under "AUCTION_PRICE". Every placement that falls back to defaultError writes into
     * that one shared extras map. adRequests is empty on return.
     */
    fun attachAuctionData(
        auctionId: Bid?,
        price: String,
        defaultError: AdError,
        adRequests: MutableMap<String, BidderResult?>,
        callbacks: Map<String, PartnerListener?>
    ) {
        for ((placementId, callback) in adRequests) {
            var response: TrackerHolder? = null
            var errorVar: AdError? = null
            if (callback != null) {
                errorVar = callback.error
                response = callback.response
            }

            var auctionIdList: MutableList<Any?>? = null
            if (response != null) {
                auctionIdList = response.bids
            }

            if (auctionIdList != null && auctionIdList.size > 0) {
                auctionIdList.remove(auctionId)
            }

            // Example: a response whose only bid was the removed one and which has no error is
            // skipped; the same response with an error is still tagged.
            if (((auctionIdList == null || auctionIdList.size <= 0) && errorVar == null)) {
                continue
            }

            val adError = errorVar ?: defaultError
            if (adError.extras == null) {
                adError.extras = HashMap<String, Any?>()
            }
            (adError.extras as MutableMap<String, Any?>)["AUCTION_ID"] = price

            auctionId?.let {
                val cpm = it.price
                if (adError.extras == null) {
                    adError.extras = HashMap<String, Any?>()
                }
                (adError.extras as MutableMap<String, Any?>)["AUCTION_PRICE"] = cpm
            }

            val listener = callbacks[placementId]
        }

        adRequests.clear()
    }

    @JvmStatic
    @Synchronized
    fun persistAppEvent(accessTokenAppIdPair: AccessTokenAppIdPair, appEvents: SessionEventsState) {
        if (CrashShieldHandler.isObjectCrashing(AdSdkHelpers::class.java)) return
        try {
            val persistedEvents = ContextHelper.readPersistedEvents()
            persistedEvents.addEvents(accessTokenAppIdPair, appEvents.eventsToPersist)
            ContextHelper.writePersistedEvents(persistedEvents)
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, AdSdkHelpers::class.java)
        }
    }

    @JvmStatic
    @Synchronized
    fun persistEvents(eventsToPersist: ViewHolder2) {
        if (CrashShieldHandler.isObjectCrashing(AdSdkHelpers::class.java)) return
        try {
            val persistedEvents = ContextHelper.readPersistedEvents()
            for (accessTokenAppId in eventsToPersist.accessTokenAppIdPairs()) {
                // A pair without events makes checkNotNull throw, and the catch passes that to the
                // crash shield. Because the write follows the loop, nothing from the batch is
                // written.
                persistedEvents.addEvents(accessTokenAppId, checkNotNull(eventsToPersist.eventsFor(accessTokenAppId)).events())
            }
            ContextHelper.writePersistedEvents(persistedEvents)
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, AdSdkHelpers::class.java)
        }
    }

    fun sendUnityMessage(methodName: String, message: String) {
        try {
            if (unityPlayer == null) {
                unityPlayer = Class.forName("com.unity3d.player.UnityPlayer")
            }
            val method = unityPlayer!!.getMethod(
                "UnitySendMessage",
                String::class.java, String::class.java, String::class.java
            )
            // Any failure, such as the app having no Unity player class, is logged and swallowed,
            // so callers never learn whether the message was delivered.
            method.invoke(unityPlayer, "UnityFacebookSDKPlugin", methodName, message)
        } catch (e: Exception) {
            Log.e("xs", "Failed to send message to Unity", e)
        }
    }

    /**
     * Shifts the block left by one bit as a single 128-bit value, then conditionally XORs 0x87
     * into the last byte. Input of any length other than 16 throws IllegalArgumentException.
     */
    fun generateSubkey(l: ByteArray): ByteArray {
        if (l.size != 16) throw IllegalArgumentException("value must be a block.")
        var carry = 0
        val subkey = ByteArray(16)
        for (i in 0 until 16) {
            subkey[i] = (l[i].toInt() and 0xFF shl 1).toByte()
            if (i + 1 < 16) {
                // Moves the next byte's top bit into this byte's low bit: l[i] = 0x81 and l[i+1] =
                // 0x80 give 0x02 after the shift, then 0x03. The last byte has no successor, so
                // its low bit stays 0.
                carry = subkey[i].toInt() or ((l[i + 1].toInt() and 0x80) shr 7)
                subkey[i] = carry.toByte()
            }
        }
        // 0x87 is folded in only when the top bit of the first byte is set
        subkey[15] = (subkey[15].toInt() and 0xFF xor ((l[0].toInt() shr 7) and 0x87)).toByte()
        return subkey
    }
}
