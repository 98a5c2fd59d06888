/*
 * Keeps a ComposeInsets holder in step with window insets, taking them both from the apply-insets
 * listener and from the insets animation callback. Three fields are shared: deferInsets is set
 * from onPrepare until onStart, animating from onPrepare until onEnd, and pendingInsets keeps the
 * latest applied insets until onEnd or run consumes them. While an animation runs, onProgress
 * pushes each frame's insets in place of the listener.
 */
package unnamed

import android.os.Build
import android.view.View
import androidx.compose.foundation.layout.toInsetsValues

class ComposeInsetsCallback(val composeInsets: ComposeInsets) :
    // dispatch mode 0 stops at this view, 1 continues on the subtree
    InsetsAnimationCallback(if (composeInsets.consumes) 0 else 1),
    Runnable,
    OnApplyInsetsListener,
    View.OnAttachStateChangeListener {

    private var deferInsets = false
    private var animating = false
    private var pendingInsets: WindowInsetsCompat? = null

    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
        deferInsets = true
        animating = true
    }

    override fun onStart(
        animation: WindowInsetsAnimationCompat,
        bounds: BoundsCompat,
    ): BoundsCompat {
        deferInsets = false
        return bounds
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: List<WindowInsetsAnimationCompat>,
    ): WindowInsetsCompat {
        composeInsets.update(insets)
        // Returning CONSUMED when consumes is set keeps the insets from reaching views below.
        return if (composeInsets.consumes) WindowInsetsCompat.CONSUMED else insets
    }

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        deferInsets = false
        animating = false
        val lastInsets = pendingInsets
        // A zero-duration animation skips the final update, though the pending insets are still
        // cleared below.
        if (animation.impl.durationMillis != 0L && lastInsets != null) {
            composeInsets.updateImeAnimationSource(lastInsets)
            // 8 is the IME inset type
            composeInsets.imeAnimationTarget.value = lastInsets.impl.getInsets(8).toInsetsValues()
            composeInsets.update(lastInsets)
        }
        pendingInsets = null
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        pendingInsets = insets
        // 8 is the IME inset type
        composeInsets.imeAnimationTarget.value = insets.impl.getInsets(8).toInsetsValues()
        if (deferInsets) {
            // On API 30 the runnable is posted so that, if onStart has not cleared the defer flag
            // by the time it runs, the pending insets are applied anyway.
            if (Build.VERSION.SDK_INT == 30) {
                view.post(this)
            }
        } else if (!animating) {
            composeInsets.updateImeAnimationSource(insets)
            composeInsets.update(insets)
        }
        return if (composeInsets.consumes) WindowInsetsCompat.CONSUMED else insets
    }

    override fun onViewAttachedToWindow(view: View) {
        // Asks for insets to be dispatched again once the view is attached.
        view.requestApplyInsets()
    }

    override fun onViewDetachedFromWindow(v: View) = Unit

    override fun run() {
        if (deferInsets) {
            deferInsets = false
            animating = false
            pendingInsets?.let {
                composeInsets.updateImeAnimationSource(it)
                composeInsets.update(it)
                pendingInsets = null
            }
        }
    }
}
