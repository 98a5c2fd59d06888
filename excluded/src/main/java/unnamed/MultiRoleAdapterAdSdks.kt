/*
 * Implements view-walking, bid, image, monitor and release callbacks in one class. The type field
 * picks the behaviour, and delegate holds the object each callback works on: an IntArray
 * screen-location buffer, a BannerViewImpl, a ResizeListener, a POBMonitor or a player host.
 * visitRootViews gathers the visible root views of registered sessions in Z order and hands each
 * one to a WindowTreeWalker. walkViewTree passes each child of a ViewGroup to a ViewTreeWalker
 * with this object as processor, and getViewBounds turns a view into a bounds JSON object. The two
 * bid callbacks update the banner's results and state, then either share the outcome with the
 * banner's bidEventListener or have the banner load an ad itself. Each method casts delegate to
 * its own type, so the delegate stored by the constructor must match the callbacks that will be
 * called.
 */
package unnamed

import com.google.android.gms.tasks.Tasks
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.SuccessContinuation
import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import com.google.firebase.perf.metrics.Trace
import com.pubmatic.sdk.common.log.POBLog
import com.pubmatic.sdk.monitor.POBMonitor
import java.security.Security
import java.util.Arrays
import java.util.Collections
import java.util.IdentityHashMap
import org.json.JSONObject

/**
 * MultiRoleAdapter's types 10 and 12 to 17 (copies of PubMatic's banner, image, monitor and video
 * player internals and of the OM SDK's view tree walker), moved out of MultiRoleAdapter.kt line
 * for line: only BidRequestBuilder, which AdConfig alone constructs and nothing constructs AdConfig,
 * makes one (type 8).
 */
class MultiRoleAdapterAdSdks(@JvmField var type: Int, @JvmField var delegate: Any?) :
    ValueSerializer,
    ViewProcessor,
    ViewNodeProcessor,
    ImageLoadCallback,
    MonitorButtonCallback,
    BidsCallback,
    Releasable {


    // Types 8 and 17 start without a delegate, every other type gets a screen location buffer
    constructor(type: Int) : this(type, if (type != 8 && type != 17) IntArray(2) else null)

    /**
     * Type 12 stores a banner, the delegate type that handleBidsFetched and handleBidsFailed cast
     * to.
     */
    constructor(banner: BannerViewImpl?) : this(12, banner)

    constructor(relay: AdEventRelay?) : this(14, relay)

    /**
     * Type 10 stores a ResizeListener, which onImageLoaded reads back from delegate.
     */
    constructor(listener: ResizeListener?) : this(10, listener)


    override fun walkViewTree(
        view: View?,
        accessibilityViewCommand: JSONObject?,
        supportParentData: ViewVisitor?,
        respectZOrder: Boolean
    ) {
        // A view that is not a ViewGroup has no children, so nothing is visited for it.
        if (view is ViewGroup) {
            if (respectZOrder) {
                // Respect the Z coordinate order
                val zOrderMap: HashMap<Float, ArrayList<View>> = HashMap<Float, ArrayList<View>>()
                for (i in 0 until view.getChildCount()) {
                    val child: View = view.getChildAt(i)
                    var zOrder: ArrayList<View>? = zOrderMap.get(child.getZ())
                    if (zOrder == null) {
                        zOrder = ArrayList<View>()
                        zOrderMap.put(child.getZ(), zOrder)
                    }
                    zOrder.add(child)
                }
                val sortedZ: ArrayList<Float> = ArrayList(zOrderMap.keys)
                // Keys are sorted ascending, so lower Z is visited first. For example, children
                // with Z 4, 0, 0 are visited as the two Z=0 children in index order, then the Z=4
                // child.
                Collections.sort(sortedZ)
                for (key in sortedZ) {
                    val viewsToWalk = zOrderMap.get(key)
                    for (child in viewsToWalk!!) {
                        (supportParentData as ViewTreeWalker).visit(
                            child,
                            this,
                            accessibilityViewCommand
                        )
                    }
                }
            } else {
                // Without respectZOrder, children go in plain index order.
                for (i in 0 until view.getChildCount()) {
                    (supportParentData as ViewTreeWalker).visit(
                        view.getChildAt(i),
                        this,
                        accessibilityViewCommand
                    )
                }
            }
        }
    }

    override fun getViewBounds(view: View?): JSONObject {
        // Only type 6 measures the view. A null view, and every other type, yields a rect of 0, 0,
        // 0, 0.
        if (type == 6) {
            val viewRect: JSONObject
            if (view == null) {
                viewRect = BoundsJsonUtil.create(0, 0, 0, 0)
            } else {
                val width = view.width
                val height = view.height
                // getLocationOnScreen writes x then y into the two-element buffer held in
                // delegate, so the same array is reused on every call instead of being allocated.
                view.getLocationOnScreen(delegate as IntArray)
                val x = (delegate as IntArray)[0]
                val y = (delegate as IntArray)[1]
                viewRect = BoundsJsonUtil.create(x, y, width, height)
            }
            return viewRect
        }
        return BoundsJsonUtil.create(0, 0, 0, 0)
    }

    override fun visitRootViews(
        rootView: View?,
        json: JSONObject?,
        supportParentData: WindowVisitor?,
        ignoredFlag: Boolean,
        passThroughFlag: Boolean,
    ) {
        // Collect the shown root views
        val shownWindowsList = ArrayList<View>()
        val registry = SessionRegistry.instance
        // With no registry instance, no session is examined and no window is visited.
        if (registry != null) {
            val allSessions = Collections.unmodifiableCollection(registry.sessions)
            // IdentityHashMap compares root views by reference, so each distinct root is added
            // once even when several sessions share a window.
            val processedRootViews: MutableMap<View, View> = IdentityHashMap<View, View>(allSessions.size * 2 + 3)
            for (entry in allSessions as Collection<SessionEntry>) {
                // A cleared reference yields null, and that session is skipped.
                val shownView: View? = entry.viewRef.get() as View?
                if (shownView != null && shownView.isAttachedToWindow() && shownView.isShown()) {
                    // Skip views where the view itself or any parent is fully transparent
                    var alphaView: View? = shownView
                    var alphaZero = false
                    // Walks up while the parent is a View; any ancestor with alpha 0 hides the
                    // session's view.
                    while (alphaView != null) {
                        if (alphaView.getAlpha() == 0f) {
                            alphaZero = true
                            break
                        }
                        val parent: ViewParent? = alphaView.getParent()
                        alphaView = if (parent is View) parent else null
                    }
                    if (alphaZero) {
                        continue
                    }
                    val shown_root = shownView.getRootView()
                    if (shown_root != null && !(processedRootViews.containsKey(shown_root))) {
                        processedRootViews.put(shown_root, shown_root)
                        val viewZ = shown_root.getZ()
                        // Add in at the right index
                        var listIter = shownWindowsList.size
                        // Insertion step that steps back past roots with a larger Z, keeping the
                        // list ascending with ties in arrival order. For example, with list Z
                        // values [0, 2], a new root at Z 1 stops at index 1, giving [0, 1, 2].
                        while (listIter > 0 && shownWindowsList.get(listIter - 1).getZ() > viewZ) {
                            listIter--
                        }
                        shownWindowsList.add(listIter, shown_root)
                    }
                }
            }
        }

        // Roots are visited from lowest to highest Z, with delegate rather than this object as the
        // node processor.
        for (window in shownWindowsList) {
            (supportParentData as WindowTreeWalker).visit(window, delegate as ViewNodeProcessor?, json, passThroughFlag)
        }
    }

    override fun handleBidsFetched(tracker: Tracker?, response: BidResponseBuilder?) {
        val banner = this@MultiRoleAdapterAdSdks.delegate as BannerViewImpl
        // Without a request on the banner, the callback only logs an error.
        if (banner.request != null) {
            banner.results = tracker!!.results()
            var bid: Bid? = response!!.winningBid as Bid?
            if (bid != null) {
                // The response is rebuilt with setSendAllBids(false), and the winning bid is read
                // again from the rebuilt response. A null or valid bid marks a bid as pending,
                // while an invalid one resets the banner.
                val rB = BidResponseBuilder(response)
                rB.setSendAllBids(false)
                (this@MultiRoleAdapterAdSdks.delegate as BannerViewImpl).adResponse = rB.build()
                bid = (this@MultiRoleAdapterAdSdks.delegate as BannerViewImpl).adResponse.winningBid as Bid?
                if (bid?.isValid() != false) {
                    (this@MultiRoleAdapterAdSdks.delegate as BannerViewImpl).isBidPending = true
                } else {
                    (this@MultiRoleAdapterAdSdks.delegate as BannerViewImpl).resetState()
                }
            }
            if (bid != null) {
                POBLog.debug(
                    "POBBannerView",
                    "onBidsFetched : ImpressionId=" + bid.impressionId + ", BidPrice=" + bid.price,
                    *arrayOfNulls(0)
                )
            }
            // Runs even when bid is null.
            BannerViewImpl.updateWinningBid(this@MultiRoleAdapterAdSdks.delegate as BannerViewImpl, bid)
            // A client-side auction with no server-side bid reports failure 3001 with the results
            // taken from the tracker above.
            if (!response.isServerSideAuction && response.serverSideBid == null) {
                (this@MultiRoleAdapterAdSdks.delegate as BannerViewImpl).reportBidFailure(
                    AdError(3001, "Bid loss due to client side auction."),
                    (this@MultiRoleAdapterAdSdks.delegate as BannerViewImpl).results
                )
            }
            if ((this@MultiRoleAdapterAdSdks.delegate as BannerViewImpl).bidEventListener != null) {
                POBLog.debug(
                    "POBBannerView",
                    "Sharing bid through bidEventListener",
                    *arrayOfNulls(0)
                )
                BannerViewImpl.notifyBidShared(this@MultiRoleAdapterAdSdks.delegate as BannerViewImpl)
                // Only a bid with status 1 is passed on as received. No bid, or any other status,
                // falls through to a 1002 "No ads available" failure.
                if (bid != null && bid.status == 1) {
                    val eventHandler = this@MultiRoleAdapterAdSdks.delegate as BannerViewImpl
                    val biddingProcessor = eventHandler.bidEventListener as BiddingProcessor
                    biddingProcessor.onBidReceived(eventHandler, bid)
                    return
                }
                val adError = AdError(1002, "No ads available")
                POBLog.info(
                    "POBBannerView",
                    "Notifying error through bid event delegate - %s",
                    adError.message as String?
                )
                val eventHandler = this@MultiRoleAdapterAdSdks.delegate as BannerViewImpl
                val biddingProcessor = eventHandler.bidEventListener as BiddingProcessor
                biddingProcessor.onBidFailed(eventHandler, adError)
            } else {
                // With no bidEventListener, the banner loads the ad itself, with a null bid too.
                banner.loadAd(bid)
            }
        } else {
            POBLog.error(
                "POBBannerView",
                "Unable to notify bid event as request is null",
                *arrayOfNulls(0)
            )
        }
    }

    override fun handleBidsFailed(tracker: Tracker?, error: AdError?) {
        val banner = this@MultiRoleAdapterAdSdks.delegate as BannerViewImpl
        if (banner.request != null) {
            POBLog.debug(
                "POBBannerView",
                "onBidsFailed : errorMessage= $error",
                *arrayOfNulls(0)
            )
            // Results are refreshed from the tracker before resetState and reportBidFailure, so
            // the failure report carries them.
            banner.results = tracker!!.results()
            (this@MultiRoleAdapterAdSdks.delegate as BannerViewImpl).resetState()
            (this@MultiRoleAdapterAdSdks.delegate as BannerViewImpl).reportBidFailure(
                error,
                (this@MultiRoleAdapterAdSdks.delegate as BannerViewImpl).results
            )
            if ((this@MultiRoleAdapterAdSdks.delegate as BannerViewImpl).bidEventListener != null) {
                POBLog.debug(
                    "POBBannerView",
                    "Sharing bid through bidEventListener",
                    *arrayOfNulls(0)
                )
                BannerViewImpl.notifyBidShared(this@MultiRoleAdapterAdSdks.delegate as BannerViewImpl)
                val eventHandler = this@MultiRoleAdapterAdSdks.delegate as BannerViewImpl
                val biddingProcessor = eventHandler.bidEventListener as BiddingProcessor
                // The error received is forwarded as given, null included.
                biddingProcessor.onBidFailed(eventHandler, error)
            } else {
                (this@MultiRoleAdapterAdSdks.delegate as BannerViewImpl).loadAd(null)
            }
        } else {
            POBLog.error(
                "POBBannerView",
                "Unable to notify bid event as request is null",
                *arrayOfNulls(0)
            )
        }
    }

    override fun release() {
        // Type 13 releases the component and type 15 shuts down the media player host; every other
        // type destroys the holder's adPlayer if there is one.
        when (type) {
            13 -> ReleasableComponent.releaseAll(this@MultiRoleAdapterAdSdks.delegate as ReleasableComponent?)
            15 -> {
                val host = this@MultiRoleAdapterAdSdks.delegate as MediaPlayerHost
                // The host is stopped before its player is released. player is set to null so a
                // later release skips it, and the completion handler is posted whether or not a
                // player existed.
                host.stop()
                val player = host.player
                if (player != null) {
                    player.release()
                    host.player = null
                }
                host.post(AdCompletionHandler(host, 4))
            }
            else -> (this@MultiRoleAdapterAdSdks.delegate as AdPlayerHolder).adPlayer?.destroy()
        }
    }


    override fun onImageLoaded(result: Any?) {
        val bitmap = result as Bitmap?
        val imageLoadListener = this@MultiRoleAdapterAdSdks.delegate as ResizeListener?
        if (imageLoadListener != null) {
            // The bitmap, which may be null, goes to a BitmapTask, and refresh is called as soon
            // as execute returns.
            ArraysUtil.execute(BitmapTask(1, imageLoadListener, bitmap))
            imageLoadListener.listener.refresh()
        }
    }

    override fun showMonitorButton() {
        // The button is added only while the Activity reference still resolves; the reference is
        // read again for the addButton call.
        if ((this@MultiRoleAdapterAdSdks.delegate as POBMonitor).monitorUIDelegate.a?.get() as Activity? != null) {
            val monitor = this@MultiRoleAdapterAdSdks.delegate as POBMonitor
            monitor.addButton(monitor.monitorUIDelegate.a?.get() as Activity?)
        }
    }

}
