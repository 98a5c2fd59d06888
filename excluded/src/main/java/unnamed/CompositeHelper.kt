package unnamed

import android.content.res.Resources
import android.database.Cursor
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.android.volley.Response
import com.android.volley.VolleyError
import com.pubmatic.sdk.common.log.POBLog

import java.lang.reflect.Type
import java.net.URL
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.MissingFormatArgumentException

import javax.crypto.NoSuchPaddingException

import kotlinx.coroutines.flow.collect

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * One class serves many roles; type picks which constructor made it and value holds the matching
 * object, cast back inside each method. The ad-SDK roles live in the CompositeHelperRole* classes.
 */
class CompositeHelper(@JvmField var type: Int, @JvmField var value: Any?) :
    InstanceFactory,
    CursorFunction,
    TypeProvider,
    ViewNodeProcessor,
    SessionErrorListener,
    IconClickListener,
    BidsCallback,
    VideoPlayerListener,
    PlayerController,
    AnalyticsEventHandler,
    ReplaceVisitor,
    Response.ErrorListener,
    ComponentFactory {

    // Types 7 and 8 start with their own holder object, every other type starts empty
    constructor(type: Int) : this(
        type,
        when (type) {
            // The two-slot array is reused by getViewBounds as the output buffer of
            // getLocationOnScreen.
            7 -> IntArray(2)
            8 -> EntryRegistry()
            else -> null
        },
    )

    /**
     * The bundle is copied so later changes to the caller's bundle do not reach this helper.
     */
    constructor(bundle: Bundle) : this(3, Bundle(bundle))

    constructor(delegate: RendererDelegate) : this(14, delegate)

    constructor(state: RewardedState) : this(16, state)

    constructor(adapter: CallbackAdapter) : this(12, adapter)

    constructor(repository: Repository) : this(11, repository)

    constructor(summaryAdapter: SummaryAdapter) : this(9, summaryAdapter)

    constructor(fetcherFactory: RetrofitConfig) : this(10, fetcherFactory)

    constructor(digester: Digester) : this(1, digester)

    /**
     * Reads only the first column of the next row, and returns an empty string when no row is
     * left.
     */
    override fun apply(o: Any?): Any? {
        val cursor = o as Cursor
        return if (cursor.moveToNext()) cursor.getString(0) else ""
    }

    /**
     * Keeps only keys starting with "google.c.a." plus "from"; everything else is removed from the
     * copy, so the original bundle is untouched.
     */
    fun filterExtras(): Bundle {
        val data = value as Bundle
        val messageData = Bundle(data)
        for (key in data.keySet()) {
            if ((!key.startsWith("google.c.a.") && key != "from")) {
                messageData.remove(key)
            }
        }
        return messageData
    }

    /**
     * A null view yields an all-zero payload instead of throwing.
     */
    override fun getViewBounds(view: View?): JSONObject {
        if (view == null) {
            return ViewJson.buildPayload(0, 0, 0, 0)
        }
        val width = view.width
        val height = view.height
        // Needs value to be the IntArray(2) from type 7; any other value throws a
        // ClassCastException.
        val location = value as IntArray
        view.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        return ViewJson.buildPayload(x, y, width, height)
    }

    /**
     * Accepts "1" or, case-insensitively, "true"; a missing key gives false.
     */
    fun getBooleanValue(key: String): Boolean {
        val value = getStringValue(key)
        return value == "1" || java.lang.Boolean.parseBoolean(value)
    }

    /**
     * Returns null when the value is empty, missing or not a valid integer.
     */
    fun getIntegerValue(key: String): Int? {
        val value = getStringValue(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value)
            } catch (e: NumberFormatException) {
                stripNotificationPrefix(key)
            }
        }
        return null
    }

    fun getJsonArrayValue(key: String): JSONArray? {
        val value = getStringValue(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return JSONArray(value)
            } catch (e: JSONException) {
                stripNotificationPrefix(key)
            }
        }
        return null
    }

    /**
     * A literal value under key wins; otherwise the key with "_loc_key" names a string resource,
     * formatted with the JSON array under key with "_loc_args".
     */
    fun getLocalizedMessage(packageName: String, resources: Resources, key: String): String? {
        val valueString = getStringValue(key)
        if (!TextUtils.isEmpty(valueString)) {
            return valueString
        }
        var localizedString: String? = null
        val valueLocKey = getStringValue("$key".plus("_loc_key"))
        if (!TextUtils.isEmpty(valueLocKey)) {
            val locResourceKey: String
            locResourceKey = valueLocKey!!
            val resourceId = resources.getIdentifier(locResourceKey, "string", packageName)
            if (resourceId != 0) {
                val jsonArray = getJsonArrayValue("$key".plus("_loc_args"))
                // Each array element is taken with optString, so non-string entries become their
                // string form.
                val args = jsonArray?.let { array ->
                    Array(array.length()) { i -> array.optString(i) }
                }

                if (args == null) {
                    localizedString = resources.getString(resourceId)
                } else {
                    try {
                        localizedString = resources.getString(resourceId, *args)
                    } catch (e: MissingFormatArgumentException) {
                        stripNotificationPrefix(key)
                        Arrays.toString(args)
                    }
                }
            } else {
                stripNotificationPrefix("$key".plus("_loc_key"))
            }
        }
        return localizedString
    }

    override fun toString(): String {
        return when (type) {
            4 -> (value as URL).toString()
            else -> super.toString()
        }
    }

    /**
     * A "gcm.n." key falls back to the "gcm.notification." spelling only when the short form is
     * absent and the long form exists; for example "gcm.n.title" reads "gcm.notification.title".
     */
    fun getStringValue(key: String): String? {
        var key = key
        val bundle = value as Bundle
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            val oldStyleKey = key.replace("gcm.n.", "gcm.notification.")
            if ((value as Bundle).containsKey(oldStyleKey)) {
                key = oldStyleKey
            }
        }
        return bundle.getString(key)
    }

    override fun logAnalyticsEvent(bundle: Bundle, name: String) {
        val helper = value as Callback?
        if (helper != null) {
            try {
                // The payload is "$A$:" followed by the event JSON; the timestamp is milliseconds
                // since core.startTime.
                val eventJson = "\$A\$:" + buildEventJson(bundle, name)
                val core = helper.core
                val timestamp = System.currentTimeMillis() - core.startTime
                val controller = core.controller
                controller.worker.submit(LogWriteTask(controller, timestamp, eventJson))
            } catch (e: JSONException) {
                // ignore
            }
        }
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    fun computeDigest(password: String): Any? {
        return (value as Digester).getInstance(password, null)
    }

    /**
     * Does nothing unless eventHandler is set. A winning bid is copied and marked refreshed before
     * it replaces bidResponse.
     */
    override fun onBidsFetched(gb: Tracker, rb: BidResponseBuilder) {
        val bid = value as RewardedState
        if (bid.eventHandler != null) {
            bid.trackerData = gb.getData()
            if (rb.winningBid != null) {
                val latestResponse = BidResponseBuilder(rb)
                latestResponse.setRefreshed(true)
                bid.bidResponse = latestResponse.build()
            }
            val bidData = BidResponses.winningBid(bid.bidResponse)
            if (bidData != null) {
                POBLog.debug("POBRewardedAd", "onBidsFetched : ImpressionId=%s, BidPrice=%s", bidData.impressionId, bidData.price)
            }
            RewardedState.refresh(bid)
            if (bid.bidEventListener != null) {
                POBLog.debug("POBRewardedAd", "Sharing bid through bidEventListener")
                // Only status 1 counts as a received bid; any other status or no bid reports error
                // 1002.
                if (bidData != null && bidData.status == 1) {
                    bid.state = BidState.BID_RECEIVED
                    (bid.bidEventListener as BidEventReceiver).onBidReceived(bid, bidData)
                } else {
                    bid.state = BidState.BID_FAILED
                    (bid.bidEventListener as BidEventReceiver).onBidFailed(bid, AdError(1002, "No ads available"))
                }
            } else {
                bid.onBidResult(bidData)
            }
        }
    }

    /**
     * When bidEventListener is set, failure goes to it; otherwise onBidResult receives null.
     */
    override fun onBidsFailed(gb: Tracker, vr: AdError) {
        POBLog.debug("POBRewardedAd", "onBidsFailed : errorMessage= %s", vr.toString())
        val bid = value as RewardedState
        bid.trackerData = gb.getData()
        RewardedState.refresh(bid)
        if (bid.bidEventListener != null) {
            POBLog.debug("POBRewardedAd", "Sharing bid through bidEventListener")
            bid.state = BidState.BID_FAILED
            (bid.bidEventListener as BidEventReceiver).onBidFailed(bid, vr)
        } else {
            bid.onBidResult(null)
        }
    }

    override fun stopPlayer() {
        val handler = value as MediaPlayerHost
        val player: MediaPlayer? = handler.mediaPlayer
        if (player != null) {
            player.stop()
        }
    }

    /**
     * Only a native impression owner may send this: for variant 11 it is compared against
     * JsonAdapterType.NATIVE, otherwise against Kind.NATIVE.
     */
    fun recordImpression() {
        SessionGuards.checkForImpression(value as AdSessionBase)
        val sessionData = value as AdSessionBase
        val adSessionContext = sessionData.context
        if ((adSessionContext.variant == 11 && adSessionContext.impressionOwner === JsonAdapterType.NATIVE)
            || (adSessionContext.variant != 11 && adSessionContext.impressionOwner === Kind.NATIVE)
        ) {
            // A start failure is swallowed; the isActive check after it then decides whether
            // anything is sent.
            if (!sessionData.isActive) {
                try {
                    sessionData.start()
                } catch (ignored: Exception) {
                }
            }
            if (sessionData.isActive) {
                // Throws on a second call, so the impression is published at most once per
                // session.
                if (sessionData.impressionSent) {
                    throw IllegalStateException("Impression event can only be sent once")
                } else {
                    val mediator: Mediator = sessionData.mediator
                    // A nonzero mediator.type routes through NativeBridge, zero through JsBridge.
                    if (mediator.type != 0) {
                        NativeBridge.instance.dispatchMethod(mediator.target(), "publishImpressionEvent")
                    } else {
                        JsBridge.instance.callMethod(mediator.target(), "publishImpressionEvent")
                    }
                    sessionData.impressionSent = true
                }
            }
        } else {
            throw IllegalStateException("Impression event is not expected from the Native AdSession")
        }
    }

    /**
     * Same owner rule as recordImpression; the loaded event can be sent only once and throws after
     * that.
     */
    fun recordLoaded(source: MediaSource) {
        SessionGuards.checkForLoaded(value as AdSessionBase)
        val sessionData = value as AdSessionBase
        val adSessionContext = sessionData.context
        if ((adSessionContext.variant == 11 && adSessionContext.impressionOwner === JsonAdapterType.NATIVE)
            || (adSessionContext.variant != 11 && adSessionContext.impressionOwner === Kind.NATIVE)
        ) {
            val loadedVal = source.toJson()
            if (sessionData.loadedSent) {
                throw IllegalStateException("Loaded event can only be sent once")
            } else {
                sessionData.mediator.publishLoaded(loadedVal)
                sessionData.loadedSent = true
            }
        } else {
            throw IllegalStateException("Impression event is not expected from the Native AdSession")
        }
    }

    /**
     * Suspends until the repository's flow completes, dropping every emitted value.
     */
    suspend fun execute() {
        val flow = (value as Repository).observe()
        flow.collect()
    }

    /**
     * Once the player state is destroyed, completion, stop and pause are not forwarded to the
     * listener.
     */
    override fun notifyCompletion() {
        val handler = value as VideoPlayerState
        if (!handler.isDestroyed) {
            val listener = handler.listener
            if (listener != null) {
                listener.onCompletion()
            }
        }
    }

    override fun setCallback(callbackRef: Callback) {
        value = callbackRef
    }

    override fun onErrorResponse(error: VolleyError) {
        if (value != null) {
            StringBuilder().append("INVALID_RESPONSE: ").append("not able to fetch response")
            val handler = value as CallbackAdapter
            POBLog.error("POBMraidController", "Network error connecting to url.")
            handler.controller.onNetworkError()
        }
    }

    override fun stopRendering() {
        val handler = value as VideoPlayerState
        if (!handler.isDestroyed) {
            val listener = handler.listener
            if (listener != null) {
                listener.onStop()
            }
        }
    }

    override fun onPaused() {
        val handler = value as VideoPlayerState
        if (!handler.isDestroyed) {
            val listener = handler.listener
            if (listener != null) {
                listener.onPause()
            }
        }
    }

    override fun onIconClickFailed(url: String) {
        POBLog.warn("POBVideoRenderer", "Unable to open icon click url :".plus(url))
    }

    override fun attach(completer: Completer): Any {
        val handle = CompleterHandle(completer)
        completer.addListener(CompleterTask(1, this, handle))
        return handle
    }

    override fun traverseChildren(
        rootView: View?,
        jsonObject: JSONObject,
        mapping: VideoController,
        isZIndex: Boolean,
        isParsingReq: Boolean,
    ): Unit {

        // Anything that is not a ViewGroup has no children to walk.
        if (rootView is ViewGroup) {
            val viewGroup = rootView as ViewGroup
            // Children with equal z keep their add order inside a group; groups are visited from
            // lowest z to highest.
            if (isZIndex) {
                // Create a map to store views by their z-index
                val zIndexMap = HashMap<Float, MutableList<View>>()

                for (i in 0 until viewGroup.childCount) {
                    val childView = viewGroup.getChildAt(i)
                    zIndexMap.getOrPut(childView.z) { ArrayList() }.add(childView)
                }
                val sortedZIndexes = ArrayList(zIndexMap.keys)
                sortedZIndexes.sort()
                // Traverse children based on their z-index
                for (zIndex in sortedZIndexes) {
                    zIndexMap[zIndex]?.forEach { childView ->
                        (mapping as ViewTreeWalker).walkChild(childView, this, jsonObject, isParsingReq)
                    }
                }
            } else {
                // Traverse children in the order they were added
                for (i in 0 until viewGroup.childCount) {
                    val childView = viewGroup.getChildAt(i)
                    (mapping as ViewTreeWalker).walkChild(childView, this, jsonObject, isParsingReq)
                }
            }
        }
    }

    /**
     * SessionErrors.NONE is reported as an empty message with code 0.
     */
    override fun onSessionEvent(event: SessionError) {
        val sessionData = value as Session
        val sessCloseListener = sessionData.listener
        if (sessCloseListener != null) {
            var errMsg = ""
            var errCode = 0
            if (SessionErrors.NONE != event) {
                errMsg = event.errorMessage()
                errCode = event.errorCode()
            }
            RewardedState.onSessionError(sessCloseListener.rewardedState as RewardedState, RewardError(errMsg, errCode))
        }
    }

    override fun getType(): Type {
        return value as Type
    }

    /**
     * Type 20 adds the helper directly; other types add it only when it is a SpecInterface, and
     * refuse an attached spec whose replaceMode is 1.
     */
    override fun dispatch(sm: SessionTarget, helper: Any?) {
        when (type) {
            20 -> sm.add(helper as SpecInterface)
            else -> {
                val hn = helper as SpecHolder?
                if (hn is SpecInterface) {
                    val spec = hn as MediationSpec
                    if (spec.attached && spec.replaceMode == 1)
                        throw IllegalStateException("replace would cause cascade")
                    sm.add(hn)
                }
            }
        }
    }

    companion object {

        /**
         * Bundle values go in as the objects stored; JSONObject.put throws JSONException for
         * values such as a non-finite double.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun buildEventJson(bundle: Bundle, name: String): String {
            val parameters = JSONObject()
            for (param in bundle.keySet()) {
                parameters.put(param, bundle[param])
            }

            val event = JSONObject()
            event.put("name", name)
            event.put("parameters", parameters)

            return event.toString()
        }

        @JvmStatic
        fun stripNotificationPrefix(key: String) {
            var key = key
            if (key.startsWith("gcm.n.")) {
                key = key.substring(6)
            }
        }

        /**
         * True when the flag under "gcm.n.e" or "gcm.notification.e" equals "1".
         */
        @JvmStatic
        fun isNotificationFlagSet(bundle: Bundle): Boolean {
            return ("1" == bundle.getString("gcm.n.e")
                    || "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")))
        }
    }
}
