package unnamed

import androidx.compose.ui.platform.AndroidComposeView

/**
 * Kind 0 of [ScrollChangedListener], moved out of it line for line: a copy of Compose's
 * AndroidComposeView scroll callback (its internal G()). No file builds ScrollChangedListener with
 * kind 0 (GenericBannerView builds 2, VideoPlayerFragment2 builds 1). Out of the build.
 */
class ScrollChangedListenerComposeRole(val target: Any) {
    fun onScrollChanged() {
        when (0) {
            0 -> {
                (target as AndroidComposeView).G()
            }
        }
    }
}
