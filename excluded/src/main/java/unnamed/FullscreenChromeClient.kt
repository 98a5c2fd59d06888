/*
 * Shows a web page's fullscreen view by wrapping it in a black, full-size container added to the
 * activity's decor view, and removes that container when the page leaves fullscreen. Show and hide
 * share the saved container and callback, so hide only removes something after a show.
 * applyWindowInsetsPadding pads the container by system bar and cutout insets, and does nothing
 * unless a view is showing.
 */
package unnamed

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

internal class FullscreenChromeClient(
    private val fragment: WebVideoPlayerFragment
) : WebChromeClient() {

    /**
     * Non-null only while a custom view is shown; cleared in onHideCustomView.
     */
    private var customViewContainer: FrameLayout? = null
    private var customViewCallback: CustomViewCallback? = null

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        customViewCallback = callback
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        customViewContainer = FrameLayout(fragment.requireActivity()).apply {
            setBackgroundColor(Color.BLACK)
            // Clickable so touches stop at the container instead of reaching views beneath it.
            isClickable = true
            addView(view, layoutParams)
        }
        // Attached only if the decor view is a ViewGroup; otherwise the container is built but
        // never shown.
        fragment.activity?.window?.decorView.let { if (it is ViewGroup) it.addView(customViewContainer, layoutParams) }
        fragment.setFullscreen(true)
    }

    override fun onHideCustomView() {
        customViewContainer?.apply {
            ViewUtils.reset(this)
            fragment.activity?.window?.decorView.let { if (it is ViewGroup) it.removeView(customViewContainer) }
            customViewContainer = null
            customViewCallback?.onCustomViewHidden()
        }
        // Runs even when no container exists, so fullscreen is always switched off here.
        fragment.setFullscreen(false)
    }

    fun applyWindowInsetsPadding() {
        val container = customViewContainer ?: return
        with(container) {
            // Pads each side by its starting padding plus the bar and cutout inset, e.g. left 8
            // plus a 24 inset gives 32, then consumes the insets so children do not apply them
            // again.
            val fresco: (View, WindowInsetsCompat, InitialPadding) -> WindowInsetsCompat = { view, insets, padding ->
                val pi = insets.getInsetsIgnoringVisibility(
                    WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
                )
                view.updatePadding(
                    left = padding.left + pi.left,
                    top = padding.top + pi.top,
                    right = padding.right + pi.right,
                    bottom = padding.bottom + pi.bottom
                )
                WindowInsetsCompat.CONSUMED
            }
            // Captured once, so later inset passes add to the original padding instead of
            // stacking.
            val initialPadding = InitialPadding(
                left = paddingLeft,
                top = paddingTop,
                right = paddingRight,
                bottom = paddingBottom
            )
            val daggerModule = WindowInsetsPaddingListener(fresco, initialPadding)
            setOnApplyWindowInsetsListener(daggerModule)
            // Insets reach only attached views, so an unattached container defers to an attach
            // listener.
            if (isAttachedToWindow) {
                requestApplyInsets()
            } else {
                addOnAttachStateChangeListener(AttachStateListener(1))
            }
        }
    }
}
