/*
 * Relays banner, MRAID, click, web and video callbacks to a target chosen at construction, and
 * each callback casts that target to the type it needs, so the target must match the callbacks
 * that will be invoked. Render, open, close and visibility events update a banner view's bid
 * response, open count, refresh timer and pending view. While the ad is open, a newly rendered
 * view is held back and attached when the last open is closed. A failed render swaps in the
 * response's fallback bid when the winning partner allows it, and otherwise reports the failure.
 * Built with an int marker, the target is instead a deque that balance fills with rope nodes.
 */
package unnamed

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import com.pubmatic.sdk.common.log.POBLog
import java.util.ArrayDeque
import java.util.Arrays

/**
 * The BannerEventRelay is a listener which sends events to its target, usually the banner view.
 * When built with an int marker, the target is a stack used by [balance].
 */
class BannerEventRelay : BannerEventListener, MraidEventListener, ClickListener,
    WebEventListener, AdVideoController, RenderEventListener {

    /**
     * Receiver of every relayed event; if its runtime type does not match the cast a callback
     * uses, that callback fails with an exception.
     */
    @JvmField
    var target: Any? = null

    constructor() {
        target = SharedDefaults.relayTarget
    }

    constructor(rendered: Any?) {
        target = rendered
    }

    /**
     * The marker value is ignored; any int selects the empty deque that balance needs.
     */
    constructor(stackMarker: Int) {
        target = ArrayDeque<Any>()
    }

    constructor(firstMarker: Int, secondMarker: Int)

    override fun onAdReady() {
    }

    /**
     * Impression, completion and resume become open, close and app-leaving on the target's video
     * controller, and are skipped when it has none.
     */
    override fun onAdImpression() {
        (target as AdViewListener).videoController?.onAdOpened()
    }

    override fun onAdStart() {
    }

    override fun onAdCompleted() {
        (target as AdViewListener).videoController?.onAdClosed()
    }

    override fun onAdResumed() {
        (target as AdViewListener).videoController?.onAppLeaving()
    }

    /**
     * Records the rendered bid and marks a render as pending and done. The view is attached at
     * once unless the banner is open, in which case it is parked in pendingView for onAdClosed to
     * attach.
     */
    override fun onAdRender(view: View, renderable: AdRenderable?) {
        POBLog.debug(TAG, "onAdRender()")
        (target as BannerViewImpl).apply {
            var response = bidResponse
            if (response != null && renderable != null) {
                // A fallback-capable partner bid becomes the bid of the response
                if (renderable is PartnerBid && renderable.isFallbackAllowed()) {
                    // A builder seeded from the current response swaps in the renderable as the
                    // bid, and the rebuilt response replaces the old one.
                    val builder = BidResponse(response)
                    builder.updateBid(renderable)
                    response = builder.build()
                }
                // Without that swap the same response is written back, so bidResponse changes only
                // for a fallback-allowed partner bid.
                bidResponse = response
            }
            isRenderPending = true
            hasAdRendered = true
            if (isOpen) {
                pendingView = view
                POBLog.debug(TAG, "Defer UI attachment for %s ad", "OW")
            } else {
                attachAdView(view)
            }
        }
    }

    /**
     * openCount counts nested opens, so each onAdOpened needs a matching onAdClosed before the
     * count returns to zero and the timer resumes.
     */
    override fun onAdOpened() {
        (target as BannerViewImpl).apply {
            // Only the first open pauses the refresh timer
            if (openCount == 0) {
                BannerViewImpl.isAnyOpen = true
                refreshTimer?.pause()
                isOpen = true
            }
            openCount++
        }
    }

    override fun onAdClosed() {
        (target as BannerViewImpl).apply {
            // Example: after two opens openCount is 2; the first close leaves 1 and does nothing,
            // and the second reaches 0, resumes the timer and handles any deferred view.
            if (--openCount == 0) {
                BannerViewImpl.isAnyOpen = false
                refreshTimer?.resume()
                isOpen = false
                val view = pendingView
                if (view != null) {
                    // isRenderPending, set by onAdRender, decides whether the parked view is
                    // attached or detached.
                    if (isRenderPending) {
                        attachAdView(view)
                        // Visibility is reapplied only when the current bid is a partner bid not
                        // flagged to suppress it.
                        val bid = bidResponse?.bid as PartnerBid?
                        if (bid != null && !bid.suppressVisibility) {
                            setAdVisibility(adVisibility)
                        }
                    } else {
                        detachAdView(view)
                    }
                    // Clearing pendingView keeps a later close from handling the same view again.
                    pendingView = null
                }
            }
        }

    }

    override fun onAdClicked() {
        target as BannerViewImpl
    }

    override fun onAppLeaving() {
        target as BannerViewImpl
    }

    override fun onEventReceived(rendered: Any?, partnerBid: PartnerBidInfo?) {
        rendered as RenderedAd?
    }

    /**
     * Returns early when there is no winning partner or no response. Otherwise it either moves to
     * the fallback bid or stops auto refresh, applies the partner, restores visibility and reports
     * the error.
     */
    override fun onRenderFailed(error: AdError) {
        (target as BannerViewImpl).apply {
            // If it is declared as fallback in response, allow to render its fallback ad
            val partner = PartnerRegistry.winningPartner(bidResponse)
            if (partner == null || bidResponse == null) {
                return
            }

            POBLog.info(
                TAG, "On rendering failed for Partner %s, with Error : %s", partner.partnerName,
                error.toString()
            )
            val fallbackBid = bidResponse?.fallbackBid as PartnerBid?

            if (fallbackBid != null && partner.isFallbackAllowed()) {
                partner.isActive = false
                fallbackBid.isActive = true
                val builder = BidResponse(bidResponse)
                builder.bid = fallbackBid
                var fallbackRenderer: FallbackBid? = null
                // The rebuilt response has no fallback, so a second render failure takes the else
                // branch instead of falling back again.
                builder.fallbackBid = null
                bidResponse = builder.build()
                if (isAutoRefresh) {
                    stopAutoRefresh()
                }
                POBLog.debug(TAG, "Fallback to dynamic bidder : %s", fallbackBid.partnerName)
                // Clean up state to start fresh render
                resetBidState()
                // A FallbackBid is built only when a tracker is registered under the fallback's
                // name; otherwise null is stored and passed to loadFallback.
                partnerRegistry?.findTracker(fallbackBid.name)?.let {
                    val timeout = fallbackBid.getTimeout()
                    fallbackRenderer = FallbackBid(RenderParams(it.tracker, timeout, 0))
                }
                fallbackHandler = fallbackRenderer

                BannerViewImpl.loadFallback(this, fallbackRenderer, fallbackBid)
            } else {
                if (isAutoRefresh) {
                    stopAutoRefresh()
                }

                applyBid(partner)
                setAdVisibility(adVisibility)
                notifyRenderFailure(error)

            }
        }
    }

    override fun onUrlOpenFailed(failedUrl: String?) {
        POBLog.warn("PMMraidRenderer", "Error opening url %s", failedUrl)
    }

    override fun onAdVisibilityChanged(visibility: Int) {
        (target as BannerViewImpl).apply {
            // Skip updating actual visibility notification while ad expanded in Banner view
            if (!isOpen) {
                // Changes that arrive while the ad is open are dropped, not queued.
                setAdVisibility(visibility)
            }
        }
    }

    /**
     * Needs the target to also be a WebViewHostOwner, and does nothing when no web view host is
     * set.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        (target as WebViewHostOwner).adWebViewHost?.refreshFocus()
    }

    // Pushes flat pieces onto the stack held in target, joining smaller neighbours into rope nodes
    @Suppress("UNCHECKED_CAST")
    fun balance(piece: ByteChunk) {
        // A flat piece is placed by its length bin: depthLengths is searched for the length, and a
        // miss becomes the index of the largest entry not above it.
        if (piece.isFlat()) {
            var depthBin = Arrays.binarySearch(RopeBytes.depthLengths, piece.length())
            if (depthBin < 0) {
                // Example: if the length falls between entries 2 and 3, binarySearch returns -4,
                // and -(-4+1)-1 gives bin 2.
                depthBin = -(depthBin + 1) - 1
            }
            val binEnd = RopeBytes.lengthForDepth(depthBin + 1)
            val stack = target as ArrayDeque<ByteChunk>
            // If the top entry is shorter than the next bin boundary, the piece cannot simply sit
            // on it, so smaller entries are merged first; otherwise the piece is pushed as it is.
            if (!stack.isEmpty() && stack.peek().length() < binEnd) {
                val binStart = RopeBytes.lengthForDepth(depthBin)
                var newTree: ByteChunk = stack.pop()
                // Top entries shorter than the piece's own bin start are folded together, with
                // older entries kept on the left so byte order is preserved.
                while (!stack.isEmpty() && stack.peek().length() < binStart) {
                    val left = stack.pop()
                    newTree = RopeBytes(left, newTree)
                }
                var rope = RopeBytes(newTree, piece)
                // The merged rope keeps taking in stack entries until the top is at least the
                // boundary above the rope's own bin, which keeps lengths growing toward the bottom
                // of the stack.
                while (!stack.isEmpty()) {
                    var ropeBin = Arrays.binarySearch(RopeBytes.depthLengths, rope.totalLength)
                    if (ropeBin < 0) {
                        ropeBin = -(ropeBin + 1) - 1
                    }
                    val nextLength = RopeBytes.lengthForDepth(ropeBin + 1)
                    if (stack.peek().length() >= nextLength) {
                        break
                    }
                    val left = stack.pop()
                    rope = RopeBytes(left, rope)
                }
                stack.push(rope)
                return
            }
            stack.push(piece)
            return
        }
        // A chunk that is not flat must be a RopeBytes, whose sides are balanced left first so
        // that order is kept.
        if (piece !is RopeBytes) {
            throw IllegalArgumentException("Has a new type of ByteString been created? Found " + piece.javaClass)
        }
        balance(piece.left)
        balance(piece.right)
    }

    companion object {
        private const val TAG = "POBBannerView"

        @JvmStatic
        fun obtainCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): BannerEventRelay {
            return BannerEventRelay(
                AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode)
            )
        }

        @JvmStatic
        fun createSelection(source: SelectionSource, indices: IntArray, callback: SelectionCallback): Selection {
            val selection = Selection(source, indices)
            SelectionCallback.dispatch(callback)
            return selection
        }
    }

}
