/*
 * Plays one of several roles for a single held object, chosen by the constructor that stores it in
 * target and sets kind. The roles are a banner (13), a URL connection (10), an interstitial (15),
 * a fullscreen ad (16), and a view-geometry helper for a view tree walker. Each method casts
 * target to the type its role needs. The banner and interstitial paths run one after the other:
 * onOpenWrapPartnerWin2 may replace the response's winning bid and then calls handlePartnerBidWin.
 * That method marks the winner, picks or builds a renderer, renders, and reports losses to the
 * partner bids.
 */
package unnamed

import com.google.gson.internal.reflect.ReflectionHelper

import com.google.zxing.common.BitMatrix
import com.google.zxing.BarcodeFormat
import com.google.zxing.Writer
import android.app.Activity
import android.database.Cursor
import android.view.View
import android.view.ViewGroup
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.pubmatic.sdk.common.log.POBLog
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.util.ArrayList
import java.util.Collections
import java.util.EnumMap
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.collect
import org.json.JSONObject

/**
 * MultiRoleAdapter2's kinds 9, 10, 13, 15 and 16 and its rewarded ad view role (copies of PubMatic's
 * banner, interstitial, rewarded and network internals and of the OM SDK's view tree walker), moved
 * out of MultiRoleAdapter2.kt line for line: only FlexibleHolder and RewardedAdMetadataListener,
 * which nothing reaches, and BidRequestBuilder, which AdConfig alone constructs and nothing
 * constructs AdConfig, make one.
 */
class MultiRoleAdapter2AdSdks(@JvmField var kind: Int, @JvmField var target: Any?) {

    /**
     * Kind 13 is the only value the two partner-win methods test for, so every other kind takes
     * their interstitial branch.
     */
    constructor(banner: BannerViewImpl) : this(13, banner)


    /**
     * A string that is not a valid URL makes URL throw MalformedURLException, which is an
     * IOException.
     */
    @Throws(IOException::class)
    constructor(address: String) : this(URL(address))

    /**
     * openConnection only creates the connection object, and the instrumented wrapper is stored as
     * target. connect2, getResponseCode2, getHeaderField2 and closeStream all act on that one
     * object.
     */
    @Throws(IOException::class)
    constructor(url: URL) : this(10, FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection)


    constructor(interstitial: InterstitialAd) : this(15, interstitial)

    constructor(ad: FullscreenAd) : this(16, ad)

    /**
     * The width and height come from the view itself, while target is a reused int array that
     * receives the screen x and y. For example, a 300x50 view at screen position (100, 200) gives
     * toJson(100, 200, 300, 50). A null view yields an all-zero rectangle.
     */
    override fun getViewBounds(view: View?): JSONObject {
        if (view == null) return ViewGeometry.toJson(0, 0, 0, 0)
        val width = view.width
        val height = view.height
        // getLocationOnScreen needs an array of at least two slots; it writes x into slot 0 and y
        // into slot 1.
        view.getLocationOnScreen(target as IntArray)
        return ViewGeometry.toJson((target as IntArray)[0], (target as IntArray)[1], width, height)
    }

    /**
     * Only a ViewGroup has children, so any other view returns without visiting anything. The
     * callback must be a ViewTreeWalker, and this object is passed as the geometry source for each
     * visited child.
     */
    override fun traverseViews(view: View?, obj: JSONObject, callback: TreeWalkCallback, ordered: Boolean) {
        if (view !is ViewGroup) return
        val viewGroup = view
        if (ordered) {
            // Children are visited grouped by ascending Z order
            val hashMap = HashMap<Float, ArrayList<View>>()
            // Children are bucketed by their z value. For children A at z 2, B at z 0 and C at z
            // 2, the visit order is B, then A, then C, so equal z values keep child index order.
            for (i in 0 until viewGroup.childCount) {
                val childAt = viewGroup.getChildAt(i)
                var orDefault: ArrayList<View>? = hashMap[childAt.z]
                if (orDefault == null) {
                    orDefault = ArrayList()
                    hashMap[childAt.z] = orDefault
                }
                orDefault.add(childAt)
            }
            // HashMap keys have no order, so they are copied into a list and sorted ascending.
            val arrayList = ArrayList(hashMap.keys)
            Collections.sort(arrayList)
            val it = arrayList.iterator()
            while (it.hasNext()) {
                // Each key came from the map, and every list in it holds at least one child.
                val v = hashMap[it.next()]!!.iterator()
                while (v.hasNext()) {
                    (callback as ViewTreeWalker).visit(v.next(), this, obj)
                }
            }
        } else {
            // Without ordering, children are visited in index order, ignoring z.
            for (i in 0 until viewGroup.childCount) {
                val childAt = viewGroup.getChildAt(i)
                (callback as ViewTreeWalker).visit(childAt, this, obj)
            }
        }
    }


    /**
     * Stores the activity on the rewarded ad view.
     */
    override fun setActivity(activity: Activity) {
        (target as RewardedAdView).activity = activity
    }

    /**
     * getInputStream connects first if the connection is not open yet, and any IOException from
     * opening or closing is swallowed.
     */
    fun closeStream() {
        try {
            (target as URLConnection).getInputStream().close()
        } catch (e: IOException) {
            //Nothing to handle
        }
    }

    @Throws(IOException::class)
    fun connect2() {
        (target as URLConnection).connect()
    }



    /**
     * A connection that is not HTTP, such as a file URL, reports 0 instead of a status code.
     */
    @Throws(IOException::class)
    fun getResponseCode2(): Int {
        val connection = target as URLConnection
        return if (connection is HttpURLConnection) connection.responseCode else 0
    }


    /**
     * Returns null when the connection has no header with this name.
     */
    fun getHeaderField2(name: String): String? = (target as URLConnection).getHeaderField(name)


    /**
     * A failure counts as a load failure unless the ad is currently showing. Only a load failure
     * resets the state to DEFAULT before notifying; a show failure leaves the state unchanged.
     */
    fun onFailure(error: AdError) {
        val ad = target as FullscreenAd
        // The state is read before any other call, so the branch reflects the state at entry.
        val notShowing = ad.state != BidState.SHOWING
        PartnerRegistry.winningBid(ad.bidResponse)
        val current = target as FullscreenAd
        if (notShowing) {
            current.state = BidState.DEFAULT
            current.notifyLoadFailed(error)
        } else current.notifyShowFailed(error)
    }

    override fun onDestroy() {
        (target as RewardedAdView).release()
    }


    /**
     * Stops auto refresh before anything else. Partner bids are told of their loss with a fixed
     * 1010 error, but only in a server-side auction with partner bids present. The listener then
     * receives the caller's error, not the 1010 one.
     */
    fun onAdServerFailure(error: AdError) {
        val banner = target as BannerViewImpl
        if (banner.autoRefreshEnabled) banner.stopAutoRefresh()
        val failure =
            AdError(1010, "Ad server notified failure.")
        val owner = target as BannerViewImpl
        val response = owner.bidResponse
        if (response != null && response.isServerSideAuction) {
            val bids = owner.partnerBids
            if (bids != null) {
                owner.notifyBidLoss(failure, bids)
            }
        }
        // The winning bid of the current response, if any, is released before the current ad is
        // cleaned up.
        val winningBid = PartnerRegistry.winningBid((target as BannerViewImpl).bidResponse)
        if (winningBid != null) {
            (target as BannerViewImpl).releaseBid(winningBid)
        }

        val last = target as BannerViewImpl
        val currentAd = last.currentAd
        last.cleanup(currentAd)
        last.notifyAdFailed(error)
    }


    /**
     * If the id matches a bid in the response, a rebuilt response with that bid as winner replaces
     * the old one. An unknown id is only logged, so the existing winner stays. handlePartnerBidWin
     * runs in every case, including when there is no response.
     */
    fun onOpenWrapPartnerWin2(bidId: String) {
     when(this.kind){
         13-> {
             val response = (target as BannerViewImpl).bidResponse
             if (response != null) {
                 val bid = response.findBid(bidId) as Bid?
                 if (bid != null) {
                     val responseBuilder = BidResponseBuilder((target as BannerViewImpl).bidResponse)
                     responseBuilder.setWinningBid(bid)
                     val rebuilt = responseBuilder.build()
                     (target as BannerViewImpl).bidResponse = rebuilt
                 } else {
                     POBLog.debug(
                         "POBBannerView",
                         "bidId is invalid in onOpenWrapPartnerWin(), rendering the client-side winning bid"
                     )
                 }
             }
             handlePartnerBidWin()
         }
         else -> {
             val response = (target as InterstitialAd).bidResponse
             if (response != null) {
                 val bid = response.findBid(bidId) as Bid?
                 if (bid != null) {
                     val responseBuilder = BidResponseBuilder((target as InterstitialAd).bidResponse)
                     responseBuilder.setWinningBid(bid)
                     val rebuilt = responseBuilder.build()
                     (target as InterstitialAd).bidResponse = rebuilt
                 } else {
                     POBLog.debug(
                         "POBInterstitial",
                         "bidId is invalid in onOpenWrapPartnerWin(), rendering the client-side winning bid"
                     )
                 }
             }
             handlePartnerBidWin()
         }
     }
    }

    /**
     * The winning bid is flagged as a partner win and recorded with ThreadUtils before any
     * rendering. When nothing wins, only the loss check at the end runs.
     */
    fun handlePartnerBidWin() {
        when(this.kind){
            13-> {
                POBLog.debug("POBBannerView", "PartnerBidWin")
                val bid = PartnerRegistry.winningBid((target as BannerViewImpl).bidResponse)
                if (bid != null) {
                    bid.isPartnerWin = true
                    ThreadUtils.markWinner(bid.id, true)
                    val winningId = bid.id
                    val banner = target as BannerViewImpl
                    // With an event handler present, any existing renderer is dropped so that a
                    // renderer for the winning partner is built below.
                    if (banner.eventHandler != null && winningId != null) {
                        banner.renderer = null
                    }
                    if (banner.renderer == null) {
                        var renderer: BannerRenderer? = null
                        val registry = banner.partnerRegistry
                        if (registry != null) {
                            val partner = registry.findPartner(bid.partnerName)
                            if (partner != null) {
                                val type = bid.rendererType()
                                // The banner factory gets mode 0 and the interstitial one mode 1.
                                // If no registry or partner is found, the renderer stays null and
                                // renderBid receives null.
                                renderer = BannerRenderer(AdRendererFactory(partner.context, type, 0))
                            }
                        }
                        banner.renderer = renderer
                    }
                    val bannerViewImpl = target as BannerViewImpl
                    BannerViewImpl.renderBid(bannerViewImpl, bannerViewImpl.renderer, bid)
                }
                val banner = target as BannerViewImpl
                val response = banner.bidResponse
                // Loss is reported only while no bid is pending. The interstitial branch below has
                // no pending-bid check.
                if (response != null && response.isServerSideAuction && banner.partnerBids != null && response.pendingBid == null) {
                    banner.notifyBidLoss(
                        AdError(3002, "Bid loss due to server side auction."),
                        (target as BannerViewImpl).partnerBids
                    )
                }
            }
            else ->  {
                POBLog.debug("POBInterstitial", "PartnerBidWin")
                val bid = PartnerRegistry.winningBid((target as InterstitialAd).bidResponse)
                if (bid != null) {
                    bid.isPartnerWin = true
                    ThreadUtils.markWinner(bid.id, true)
                    val winningId = bid.id
                    val interstitial = target as InterstitialAd
                    if (interstitial.eventHandler != null && winningId != null) {
                        interstitial.renderer = null
                    }
                    if (interstitial.renderer == null) {
                        val registry = interstitial.partnerRegistry
                        if (registry != null) {
                            val partner = registry.findPartner(bid.partnerName)
                            if (partner != null) {
                                val updated = target as InterstitialAd
                                val type = bid.rendererType()
                                val partnerContext = partner.context
                                updated.renderer =
                                    InterstitialAdRenderer(partnerContext.applicationContext, AdRendererFactory(partnerContext, type, 1))
                            }
                        }
                    }
                    // Falls back to the ad's own application context when no partner renderer
                    // could be built, so the renderer is non-null at the !! below.
                    val owner = target as InterstitialAd
                    if (owner.renderer == null) {
                        val applicationContext = owner.context.applicationContext
                        val type = bid.rendererType()
                        owner.renderer = InterstitialAdRenderer(
                            applicationContext.applicationContext,
                            AdRendererFactory(applicationContext, type, 1)
                        )
                    }
                    val ad = target as InterstitialAd
                    val renderer = ad.renderer!!
                    renderer.listener = ad.rendererListener
                    renderer.bid = bid
                    POBLog.debug("POBInterstitialRenderer", "Rendering onStart")
                    // The labelled return skips the failure callback once a renderer has started
                    // rendering. Missing markup, or a factory that returns null, leads to error
                    // 1009.
                    run rendering@{
                        if (bid.adMarkup != null) {
                            // The renderer's hash code is passed to the factory along with the
                            // bid.
                            val adRenderer = renderer.rendererFactory.create(bid, renderer.hashCode())
                            renderer.adRenderer = adRenderer
                            if (adRenderer != null) {
                                adRenderer.setListener(renderer)
                                renderer.adRenderer!!.render(bid)
                                return@rendering
                            }
                        }
                        renderer.listener?.onRenderFailed(
                            AdError(1009, "Rendering failed for descriptor: $bid")
                        )
                    }
                }
                val ad = target as InterstitialAd
                val response = ad.bidResponse
                if (response != null && response.isServerSideAuction && ad.partnerBids != null) {
                    InterstitialAd.notifyBidLoss(
                        ad,
                        AdError(3002, "Bid loss due to server side auction."),
                        (target as InterstitialAd).partnerBids
                    )
                }
            }
        }
    }

}
