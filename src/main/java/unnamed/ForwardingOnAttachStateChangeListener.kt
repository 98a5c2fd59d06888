package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * Attach-state listener shared by several screens; [kind] picks the role. Kind 7 (the video player
 * fragment's root view) records the container the root is attached in, which the fragment later
 * detaches in onDestroyView.
 */
class ForwardingOnAttachStateChangeListener(
    private val kind: Int,
    private val target: Any,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        when (kind) {
            else -> (target as VideoPlayerFragment2).containerView = v.parent as? ViewGroup
        }
    }

    override fun onViewDetachedFromWindow(v: View) = Unit
}
