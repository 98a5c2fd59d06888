/*
 * Reacts to scroll changes in a view tree, with kind choosing the behaviour. Kind 1 treats target
 * as VideoPlayerFragment2, pausing or resuming it when its view crosses a visibility threshold.
 * Any other kind treats target as GenericBannerView and schedules or cancels its banner refresh.
 * screenLocation is reused on every call, and visibleOnScreen keeps the last result so only
 * transitions trigger playback changes.
 */
package unnamed

import android.view.ViewTreeObserver


import tv.zenbetix.adsmanager.view.GenericBannerView

class ScrollChangedListener(
    private val kind: Int,
    val target: Any,
) : ViewTreeObserver.OnScrollChangedListener {
    private val screenLocation = IntArray(2)
    private var visibleOnScreen = false

    override fun onScrollChanged() {
        when (kind) {
            1 -> {
                val fragment = target as VideoPlayerFragment2
                val location = screenLocation
                // Without a view, the call returns early and leaves visibleOnScreen unchanged.
                val v = fragment.view ?: return
                v.getLocationOnScreen(location)
                // Counts as on screen until more than two thirds of the view has scrolled off the top
                val visible = fragment.isVisible && (location[1] > -(v.height * 2 / 3))
                if (visible != visibleOnScreen) {
                    visibleOnScreen = visible
                    // Hiding pauses only when playPauseOnScroll is set, and marks paused so a
                    // later visible transition resumes playback.
                    if (!visibleOnScreen && fragment.playPauseOnScroll) {
                        fragment.paused = true
                        fragment.pause()
                    } else if (fragment.paused) {
                        fragment.paused = false
                        fragment.play()
                    }
                }
            }
            else -> {
                val banner = (target as GenericBannerView).banner
                // A banner view with no banner is left alone.
                if (banner != null) {
                    if (banner.isVisible()) {
                        banner.scheduleRefresh()
                    } else {
                        banner.cancelScheduledRefresh()
                    }
                }
            }
        }
    }
}
