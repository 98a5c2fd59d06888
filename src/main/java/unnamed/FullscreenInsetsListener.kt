package unnamed

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * The insets listener of the player's fullscreen frame (VideoPlayerFragment): the frame covers the
 * whole window with the system bars hidden, so it takes the insets and leaves none to its player.
 */
class FullscreenInsetsListener : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        WindowInsetsCompat.CONSUMED

    companion object {
        @JvmField
        val INSTANCE = FullscreenInsetsListener()
    }
}
