/*
 * Routes ad-SDK callbacks to the state object held in value. Each override casts value to the one
 * type that callback needs, so an instance works only for the callbacks matching what it holds,
 * and any other call throws ClassCastException. The secondary constructors tag RendererDelegate
 * with 14, RewardedState with 16, CallbackAdapter with 12 and SummaryAdapter with 9, though no
 * method shown reads type. Bidding callbacks update a RewardedState and pass the winning bid to
 * its bidEventListener or to onBidResult. Session callbacks drive an AdSessionBase's once-only
 * impression and loaded events, and video callbacks forward to a VideoPlayerState's listener.
 */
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
 * CompositeHelper's types 7, 12, 14 and 16 and its other ad-SDK callbacks (copies of PubMatic's
 * rewarded ad, MRAID controller and video renderer internals and of the OM SDK's native ad
 * session), moved out of CompositeHelper.kt line for line: no file constructs CompositeHelper
 * with these; AdConfig (itself constructed by no file) passes itself, which no constructor takes.
 */
class CompositeHelperAdSdks(@JvmField var type: Int, @JvmField var value: Any?) :
    ViewNodeProcessor,
    SessionErrorListener,
    IconClickListener,
    BidsCallback,
    VideoPlayerListener,
    PlayerController,
    Response.ErrorListener {

    constructor(delegate: RendererDelegate) : this(14, delegate)

    constructor(state: RewardedState) : this(16, state)

    constructor(adapter: CallbackAdapter) : this(12, adapter)

    constructor(summaryAdapter: SummaryAdapter) : this(9, summaryAdapter)

    /**
     * A null view gives an all-zero box. Otherwise value must be an IntArray with at least two
     * slots, reused as the buffer that getLocationOnScreen fills, so x and y are screen
     * coordinates while width and height come from the view.
     */
    override fun getViewBounds(view: View?): JSONObject {
        if (view == null) {
            return ViewJson.buildPayload(0, 0, 0, 0)
        }
        val width = view.width
        val height = view.height
        val location = value as IntArray
        view.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        return ViewJson.buildPayload(x, y, width, height)
    }


    override fun onBidsFetched(gb: Tracker, rb: BidResponseBuilder) {
        val bid = value as RewardedState
        // Without an eventHandler the fetched bids are dropped and no state changes.
        if (bid.eventHandler != null) {
            bid.trackerData = gb.getData()
            // When there is a winning bid, bidResponse is replaced by a copy of rb marked
            // refreshed before the winning bid is read back from it.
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
                // Only status 1 counts as received. A null bid or any other status is reported as
                // failure 1002, No ads available.
                if (bidData != null && bidData.status == 1) {
                    bid.state = BidState.BID_RECEIVED
                    (bid.bidEventListener as BidEventReceiver).onBidReceived(bid, bidData)
                } else {
                    bid.state = BidState.BID_FAILED
                    (bid.bidEventListener as BidEventReceiver).onBidFailed(bid, AdError(1002, "No ads available"))
                }
            } else {
                // Without a bidEventListener, onBidResult gets bidData, which may be null.
                bid.onBidResult(bidData)
            }
        }
    }

    override fun onBidsFailed(gb: Tracker, vr: AdError) {
        POBLog.debug("POBRewardedAd", "onBidsFailed : errorMessage= %s", vr.toString())
        // Unlike onBidsFetched, this runs whether or not eventHandler is set, and it forwards vr
        // itself rather than error 1002.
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
        // A missing player is ignored rather than treated as an error.
        if (player != null) {
            player.stop()
        }
    }

    fun recordImpression() {
        SessionGuards.checkForImpression(value as AdSessionBase)
        val sessionData = value as AdSessionBase
        val adSessionContext = sessionData.context
        // The enum that ownership is checked against depends on variant: variant 11 compares with
        // JsonAdapterType.NATIVE, and every other variant compares with Kind.NATIVE. Any other
        // owner throws.
        if ((adSessionContext.variant == 11 && adSessionContext.impressionOwner === JsonAdapterType.NATIVE)
            || (adSessionContext.variant != 11 && adSessionContext.impressionOwner === Kind.NATIVE)
        ) {
            if (!sessionData.isActive) {
                // Exceptions from start are swallowed, so a session that still fails to start
                // neither sends an impression nor raises an error.
                try {
                    sessionData.start()
                } catch (ignored: Exception) {
                }
            }
            if (sessionData.isActive) {
                // impressionSent makes the event one-shot, so a second call on an active session
                // throws. The flag is set only after dispatch, so a dispatch that throws leaves it
                // false.
                if (sessionData.impressionSent) {
                    throw IllegalStateException("Impression event can only be sent once")
                } else {
                    val mediator: Mediator = sessionData.mediator
                    // Mediator type 0 routes through JsBridge and any other type through
                    // NativeBridge. Both invoke publishImpressionEvent on mediator.target().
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

    fun recordLoaded(source: MediaSource) {
        SessionGuards.checkForLoaded(value as AdSessionBase)
        val sessionData = value as AdSessionBase
        val adSessionContext = sessionData.context
        if ((adSessionContext.variant == 11 && adSessionContext.impressionOwner === JsonAdapterType.NATIVE)
            || (adSessionContext.variant != 11 && adSessionContext.impressionOwner === Kind.NATIVE)
        ) {
            // Unlike recordImpression, the loaded event does not need an active session. source is
            // serialised first, and loadedSent blocks a second send.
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


    override fun notifyCompletion() {
        val handler = value as VideoPlayerState
        // A destroyed player or a missing listener is skipped silently, and stopRendering and
        // onPaused use the same guard.
        if (!handler.isDestroyed) {
            val listener = handler.listener
            if (listener != null) {
                listener.onCompletion()
            }
        }
    }


    override fun onErrorResponse(error: VolleyError) {
        // With value null the error is dropped. Otherwise it is logged and reported to the
        // adapter's controller as a network error.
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


    override fun traverseChildren(
        rootView: View?,
        jsonObject: JSONObject,
        mapping: VideoController,
        isZIndex: Boolean,
        isParsingReq: Boolean,
    ): Unit {

        // A rootView that is not a ViewGroup, including null, walks nothing.
        if (rootView is ViewGroup) {
            val viewGroup = rootView as ViewGroup
            if (isZIndex) {
                // Create a map to store views by their z-index
                val zIndexMap = HashMap<Float, MutableList<View>>()

                // Children are grouped by elevation z and the groups are walked in ascending z,
                // with index order kept inside each group. Example: children 0, 1 and 2 with z
                // values 2, 0 and 2 are walked as child 1, then child 0, then child 2.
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

    override fun onSessionEvent(event: SessionError) {
        val sessionData = value as Session
        val sessCloseListener = sessionData.listener
        if (sessCloseListener != null) {
            var errMsg = ""
            var errCode = 0
            // SessionErrors.NONE maps to an empty message with code 0, so a present listener is
            // notified even when there is no error.
            if (SessionErrors.NONE != event) {
                errMsg = event.errorMessage()
                errCode = event.errorCode()
            }
            RewardedState.onSessionError(sessCloseListener.rewardedState as RewardedState, RewardError(errMsg, errCode))
        }
    }

}
