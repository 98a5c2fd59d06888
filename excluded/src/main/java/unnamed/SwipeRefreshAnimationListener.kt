/*
 * Handles the end of an animation on a SwipeRefreshLayout. In mode 0, if c is set, it sets z's
 * alpha to 255 and starts z, notifies the refresh listener when E is set, and stores t's top in n;
 * if c is not set, it calls l(). In any other mode it chains a SwipeRefreshAnimation in mode 1 on
 * t.
 */
package unnamed

import android.view.animation.Animation
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

// Mode 0 finishes a refresh animation; any other mode starts the scale-down animation.
class SwipeRefreshAnimationListener(
    val swipeRefreshLayout: SwipeRefreshLayout,
    val mode: Int
) : Animation.AnimationListener {


    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        when (mode) {
            0 -> if (swipeRefreshLayout.c) {
                swipeRefreshLayout.z.alpha = 255
                swipeRefreshLayout.z.start()
                if (swipeRefreshLayout.E) {
                    val listener1 = swipeRefreshLayout.b
                    if (listener1 != null) {
                        // The cast throws ClassCastException if b holds any other listener type.
                        val listener = listener1 as SwitchRefreshListener
                        // Kind 7 refreshes the list fragment's view model. Every other kind casts
                        // target to RefreshablePageFragment and reloads it.
                        when (listener.kind) {
                            7 -> {
                                val fragment = listener.target as RefreshableListFragment
                                fragment.viewModel.refresh()
                            }
                            else -> {
                                val fragment = listener.target as RefreshablePageFragment
                                fragment.reload()
                            }
                        }
                    }
                }
                // n is updated only after the listener has been notified.
                swipeRefreshLayout.n = swipeRefreshLayout.t.top
            } else {
                swipeRefreshLayout.l()
            }
            else -> {
                val swipeRefreshAnimationListener = SwipeRefreshAnimation(
                    swipeRefreshLayout, 1)
                swipeRefreshLayout.B =
                    swipeRefreshAnimationListener
                // Animation durations are in milliseconds, so this runs for 150 ms.
                swipeRefreshLayout.B.setDuration(150L)
                val swipeRefreshLayoutCircle =
                    swipeRefreshLayout.t
                // The listener is cleared before the current animation is cleared and the new
                // animation is started.
                swipeRefreshLayoutCircle.animationListener = null
                swipeRefreshLayoutCircle.clearAnimation()
                swipeRefreshLayout.t.startAnimation(swipeRefreshLayout.B)
                return
            }
        }
    }
}
