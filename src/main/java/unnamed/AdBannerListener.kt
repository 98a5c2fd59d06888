/*
 * Updates the wrapped GenericAdBanner when a load succeeds or fails. On success it turns refresh
 * on, attaches the view and schedules a refresh while visible. On failure it turns refresh off and
 * either shows progress or hides the view held by weakListenerRef.
 */
package unnamed

import android.view.View
import android.view.ViewGroup.LayoutParams
import tv.zenbetix.adsmanager.common.GenericAdBanner

class AdBannerListener(
    private val adBanner: GenericAdBanner
) : AdCallback {

    private val delegate: AdCallback? = null

    /**
     * A callback invoked on ad loaded successfully with the ad [view].
     */
    override fun onAdLoadSuccess(view: View?) {
        adBanner.apply {
            refreshEnabled = true
            showProgress()

            view?.let {
                // Both view and container must be non-null before the view is added and stored as
                // adView. The view fills the width, and its height is the banner's height or
                // WRAP_CONTENT when that is null.
                container?.let { container ->
                    container.addView(
                        it, LayoutParams(LayoutParams.MATCH_PARENT, height ?: LayoutParams.WRAP_CONTENT)
                    )
                    adView = view
                }
            }

            // Refresh is scheduled only while the banner is visible, even though refreshEnabled is
            // already true.
            if (isVisible()) {
                scheduleRefresh()
            }
        }
        delegate?.onAdLoadSuccess(view)
    }

    /**
     * A callback invoked on ad load failure with the provided [errorMessage].
     */
    override fun onAdLoadFailure(errorMessage: String?) {
        with(adBanner) {
            refreshEnabled = false
            // Progress is shown only while attached. A detached banner instead sets GONE on the
            // weak reference's target, if it is still held and is a View.
            if (attached) {
                showProgress()
            } else {
                (weakListenerRef?.get() as View?)?.apply {
                    visibility = View.GONE
                }
            }
        }
        delegate?.onAdLoadFailure(errorMessage)
    }
}
