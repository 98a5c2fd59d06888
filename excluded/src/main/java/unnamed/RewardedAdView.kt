/*
 * Keeps a rendered rewarded ad alive by reference count and tears it down when the count returns
 * to zero. Retain, reached through j, does its setup only on the first count: it cancels the
 * renderer's pending task and calls gf6.j and oc6.j. Release, reached through e, calls gf6.k and
 * dispose at zero. Dispose destroys the renderer, drops the holder, dismisses the dialog, removes
 * this object's hash code from the ed6 map and broadcasts POB_CLOSE with that same hash code.
 * Other callbacks mark expiry, record the reward and store the rendered view.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pubmatic.sdk.common.log.POBLog

class RewardedAdView(
        val context: Context,
        val adSlotId: Int,
        val callback: f18,
) : qb6, gg6 {

    companion object {
        private const val TAG = "POBRewardedAd"
    }

    var renderer: fg6? = null
    var adHolder: tdc? = null
    var listener: pb6? = null
    /**
     * Counts retain calls not yet matched by a release.
     */
    var retainCount: Int = 0
    var adView: View? = null
    var activity: Activity? = null
    var rewarded = false
    var dialog: AlertDialog? = null

    val handler: re = re(8, this)

    override fun a(i: Int) {
        // DO NOTHING
    }

    fun retain() {
        val adHolder = adHolder
        // Later retains only raise the count, so setup happens once per live period.
        if (adHolder != null && retainCount == 0) {
            renderer?.let {
                val pendingTask = it.d
                if (pendingTask != null) {
                    pendingTask.i()
                    it.d = null
                }
            }
            gf6.j(adHolder.b as gf6)
            oc6.j((adHolder.b as gf6).k)
        }
        retainCount++
    }

    override fun c() {
        // DO nothing
    }

    fun release() {
        retainCount--
        val adHolder = adHolder
        // The count is lowered before the check, so only the release that brings it to zero
        // disposes.
        if (adHolder != null && retainCount == 0) {
            gf6.k(adHolder.b as gf6)
            dispose()
        }
    }

    override fun e() {
        release()
    }

    fun dispose() {
        renderer?.let {
            it.destroy()
            renderer = null
        }
        adHolder = null
        dialog?.let {
            if (it.isShowing) it.dismiss()
            dialog = null
        }

        // hashCode is the key both here and in the broadcast extra, so both must use the same
        // value.
        ed6.a().a.remove(hashCode())
        // Tells the full-screen activity of this renderer to close
        val intent = Intent("POB_CLOSE")
        intent.putExtra("RendererIdentifier", hashCode())
        // The intent is sent through LocalBroadcastManager for this context.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        activity = null
    }

    // Ad expired
    override fun g() {
        // Marks the ad EXPIRED and disposes and clears its view, without disposing this object.
        adHolder?.let {
            oc6.j((it.b as gf6).k)
            val ad = it.b as gf6
            ad.e = rc6.EXPIRED
            val view = ad.d
            if (view != null) {
                view.dispose()
                ad.d = null
            }
        }
    }

    override fun j() {
        retain()
    }

    // Ad clicked; nothing is forwarded
    override fun k() {
        adHolder?.let {
            it.b as gf6
        }
    }

    override fun l(vr: vr3) {
        // Nothing resets rewarded, not even dispose, so it stays true once any reward arrives.
        rewarded = true
        adHolder?.o(vr)
    }

    // App leaving; nothing is forwarded
    override fun n() {
        adHolder?.let {
            it.b as gf6
        }
    }

    override fun o(view: View, rendered: pb6) {
        adView = view
        adHolder?.let {
            POBLog.info(TAG, "${it.hashCode()} : ******** onAdRender() ********")
            (it.b as gf6).f()
        }
    }

}
