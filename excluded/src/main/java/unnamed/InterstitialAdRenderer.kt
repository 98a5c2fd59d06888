/*
 * Passes ad renderer and view events to an InterstitialAdController reached through
 * listener.target. openCount pairs onAdAttached with onAdHidden. The first attach tells the
 * renderer it was shown and reports the ad as opened. The hide that brings the count back to zero
 * dismisses the ad and reports it closed. dismiss destroys the renderer, removes this object's
 * hashCode entry from RendererRegistry and sends a local POB_CLOSE broadcast tagged with that same
 * hashCode.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pubmatic.sdk.common.log.POBLog
import com.pubmatic.sdk.webrendering.ui.POBFullScreenActivity

class InterstitialAdRenderer(val context: Context?, val adListener: AdEventListener?) : AdRenderListener, AdViewListener {
    var adRenderer: AdRenderer? = null
    var listener: AdCallback? = null

    // Number of open calls not yet balanced by a hide; the ad is dismissed when it drops back to zero
    var openCount: Int = 0
    var renderCallback: RenderCallback? = null
    var adView: View? = null
    var session: AdSession? = null

    override fun onAdProgress(i: Int) {
    }

    /**
     * The registry key and the RendererIdentifier extra are both hashCode(), so the two must stay
     * the same value.
     */
    fun dismiss() {
        adRenderer?.destroy()
        val store = RendererRegistry.getInstance()
        store.renderers.remove(hashCode()) as RenderedAd?
        session = null
        val intent = Intent("POB_CLOSE")
        intent.putExtra("RendererIdentifier", hashCode())
        POBFullScreenActivity.h
        // The close broadcast is skipped when no context was given.
        context?.let { LocalBroadcastManager.getInstance(it).sendBroadcast(intent) }
    }

    override fun onAdImpression() {
    }

    override fun onAdHidden() {
        // The decrement happens before the listener check, so hides are counted even while no
        // listener is set.
        val remaining = --openCount
        val listener = this.listener
        if (listener != null && remaining == 0) {
            dismiss()
            InterstitialAdController.notifyAdClosed(listener.target as InterstitialAdController)
        }
    }

    /**
     * On expiry, the winning bid is reported if there is one and the controller is marked EXPIRED.
     * The controller's current renderer is then dismissed and cleared.
     */
    override fun onAdExpired() {
        val listener = this.listener
        if (listener != null) {
            StringBuilder().append("AD_EXPIRED: ").append("Ad Expired")
            val ad = listener.target as InterstitialAdController
            val bid = BidUtils.winningBid(ad.bidsProvider)
            if (bid != null) {
                ad.reportExpiredBid(bid)
            }
            ad.state = AdState.EXPIRED
            val renderer = ad.renderer
            if (renderer != null) {
                renderer.dismiss()
                ad.renderer = null
            }
        }
    }

    override fun onAdAttached() {
        val listener = this.listener
        // Only an attach made while the count is zero reports the open. Nested attaches only raise
        // the count, and each one needs a matching hide.
        if (listener != null && openCount == 0) {
            adRenderer?.onShown()
            val ad = listener.target as InterstitialAdController
            InterstitialAdController.notifyAdOpened(ad)
            BidUtils.winningBid(ad.bidsProvider)
        }
        openCount++
    }

    override fun onAdClicked() {
        val listener = this.listener
        if (listener != null) {
            listener.target as InterstitialAdController
        }
    }

    override fun onAdEvent(error: AdError?) {
        // Errors are forwarded whether or not the ad was ever opened.
        listener?.reportError(error)
    }

    override fun onAppLeaving() {
        val listener = this.listener
        if (listener != null) {
            listener.target as InterstitialAdController
        }
    }

    override fun onAdRender(view: View?, callback: RenderCallback?) {
        // The rendered view is stored even when no listener is set.
        adView = view
        val listener = this.listener
        if (listener != null) {
            POBLog.info("POBInterstitial", "${listener.hashCode()} : ******** onAdRender() ********")
            val ad = listener.target as InterstitialAdController
            InterstitialAdController.notifyAdRendered(ad)
            BidUtils.winningBid(ad.bidsProvider)
        }
    }
}
