/*
 * Base for banner ads placed in a container view. attachTo adds the optional progress indicator to
 * the container, impression and reset both call show, and resume or pause start or stop a timed
 * refresh on a main-thread handler. A refresh is scheduled only when it is enabled, has a positive
 * interval and the container is visible on screen. refreshScheduled prevents stacked posts, and
 * destroyInternal clears views, references and settings back to defaults.
 */
package tv.zenbetix.adsmanager.common

import android.app.ActionBar
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import unnamed.AdContextView
import unnamed.AdsManager
import unnamed.AdsSdk
import unnamed.ProgressIndicator
import unnamed.SessionTask

abstract class GenericAdBanner(
    context: Context,
    lifecycleOwner: LifecycleOwner
) : GenericAd(context, lifecycleOwner) {

    companion object {
        /**
         * Same guard as GenericAd.loaderId, but returns the loader itself.
         */
        val adsLoader: AdsManager
            get() {
                if (!AdsSdk.isInitialized) {
                    throw IllegalStateException("AdsSDK must be initialized before accessing the instance.")
                }

                val adsLoader = AdsSdk.adsLoader
                return adsLoader
            }
    }

    var refreshEnabled = false
    var refreshInterval = 0
    
    var placeholder: View? = null

    /**
     * Height used for the progress indicator's layout params in attachTo; null means WRAP_CONTENT.
     */
    var height: Int? = null

    var headerView: View? = null

    var showBorder = false


    var progressIndicator: ProgressIndicator? = null

    /**
     * Bound to the main looper so refreshTask runs on the UI thread; both refresh methods clear
     * all of its callbacks with removeCallbacksAndMessages(null).
     */
    val handler = Handler(Looper.getMainLooper())
    private val refreshTask = SessionTask(21, this)
    
    var refreshScheduled = false

    var reloadCount = 0

    var weakAdRef: WeakReference<Any>? = null
    var weakListenerRef: WeakReference<Any>? = null

    var container: ViewGroup? = null

    private var adObject: Any? = null
    var adView: View? = null

    var attached = false
    var alias: String? = null
        set(value) {
            field = value
        }

    private var refreshCount = 0

    override fun resumeInternal() {
        getTag().toString() + " resumeInternal"

        // A banner that is hidden or off screen gets no refresh timer when it is resumed.
        if (isVisible()) {
            scheduleRefresh()
        } else {
            cancelScheduledRefresh()
        }
    }

    override fun destroyInternal() {
        getTag().toString() + " destroyInternal"

        cancelScheduledRefresh()

        placeholder = null
        weakListenerRef?.clear()
        weakAdRef?.clear()

        container = null
        progressIndicator = null
        adObject = null
        adView = null

        refreshInterval = 0
        height = null
        refreshEnabled = false
        attached = false
        refreshCount = 0
    }

    override fun pauseInternal() {
        getTag().toString() + " pauseInternal"
        cancelScheduledRefresh()
    }

    fun isVisible(): Boolean {
        val container = container
        // Visible means the container is shown, has a visible global rectangle, and that rectangle
        // overlaps the display. For example, bounds (0,2000,1080,2200) on a 1080x1920 screen do
        // not intersect it, so the result is false.
        if (container == null || !container.isShown) return false

        val bounds = Rect()
        val visible: Boolean = container.getGlobalVisibleRect(bounds)
        val screen = Rect(0, 0,
                Resources.getSystem().displayMetrics.widthPixels,
                Resources.getSystem().displayMetrics.heightPixels)

        return visible && Rect.intersects(bounds, screen)
    }

    fun cancelScheduledRefresh() {
        // Returns early when nothing is scheduled, so the handler is cleared only after
        // scheduleRefresh has posted.
        if (!refreshScheduled) return

        getTag() + " clearScheduledRefresh"
        handler.removeCallbacksAndMessages(null)
        refreshScheduled = false
    }

    fun reset() {
        // The ad view is removed only when both it and the container exist; otherwise adView is
        // kept.
        adView?.let {
            container?.let { v ->
                v.removeView(it)
                adView = null
            }
        }

        (progressIndicator as AdContextView?)?.apply {
            when(kind) {
                0 -> {
                    progressBar.visibility = View.GONE
                }
                else -> {
                    progressBar.visibility = View.GONE
                }
            }
        }

        // After the progress bar is hidden, the ad is reloaded through GenericAd.show.
        show()
    }

    /** Marks the banner as shown in its container and starts loading its ad. */
    fun impression() {
        attached = true
        show()
    }

    fun getTag(): String {
        return "GenericAdBanner alias=$alias"
    }

    fun showProgress() {
        (progressIndicator as AdContextView?)?.apply {
            when(kind) {
                0 -> {
                    progressBar.visibility = View.VISIBLE
                }
                else -> {
                    progressBar.visibility = View.VISIBLE
                }
            }
        }
    }

    fun attachTo(container: ViewGroup) {
        this.container = container

        (progressIndicator as AdContextView?)?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            container.addView(
                it,
                ActionBar.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height ?: ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }
    }

    fun scheduleRefresh() {
        // Example: refreshEnabled true with refreshInterval 30 posts refreshTask after 30000 ms,
        // and a second call before a cancel does nothing.
        if (!refreshEnabled || refreshScheduled || refreshInterval <= 0) return

        getTag() + " scheduleRefresh"
        refreshScheduled = true

        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(refreshTask, refreshInterval * 1000L)
    }
}
