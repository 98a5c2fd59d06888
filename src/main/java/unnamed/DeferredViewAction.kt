/*
 * Holds a view action to run later as a Runnable, chosen by kind. Kind 1 asks for the soft
 * keyboard on a view. Every other kind shows or hides the progress bar of a ConsentActivity. For
 * kind 1, enabled set to true tries the window insets controller first. The code falls back to
 * InputMethodManager.showSoftInput when enabled is false or no controller is found.
 */
package unnamed

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.core.widget.ContentLoadingProgressBar
import tv.zenbetix.adsmanager.cmp.ConsentActivity
import androidx.core.content.ContextCompat

class DeferredViewAction(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val enabled: Boolean) : Runnable {

    /**
     * Builds the ConsentActivity variant with kind 3, which falls into the progress-bar branch.
     */
    constructor(target: ConsentActivity, enabled: Boolean) : this(3, target, enabled)

    override fun run() {
        val enabled = this.enabled
        val target = this.target
        when (this.kind) {
            1 -> {
                val view = target as View
                if (enabled) {
                    var windowCompat: WindowInsetsControllerCompat? = null
                    if (Build.VERSION.SDK_INT < 30) {
                        var context: Context? = view.getContext()
                        // Below API 30 the controller is built from the hosting Activity's window.
                        // ContextWrapper layers are unwrapped until an Activity appears. A context
                        // that is not a wrapper, or an Activity with no window, leaves the
                        // controller null.
                        while (true) {
                            if (context is ContextWrapper) {
                                if (context !is Activity) {
                                    context = context.getBaseContext()
                                    continue
                                }
                                val window: Window? = context.getWindow()
                                if (window != null) {
                                    windowCompat = WindowInsetsControllerCompat(window, view)
                                    break
                                }
                            }
                            windowCompat = null
                            break
                        }
                    } else {
                        windowCompat = ViewCompat.getWindowInsetsController(view)
                    }
                    if (windowCompat != null) {
                        windowCompat.show(8)
                        // Returning here skips the InputMethodManager call, so the request goes
                        // out only once.
                        return
                    }
                }
                val context2 = view.getContext()
                // The !! throws if the service lookup returns null.
                ContextCompat.getSystemService(
                    context2,
                    InputMethodManager::class.java
                )!!.showSoftInput(view, 1)
            }
            else -> {
                val consentActivity = target as ConsentActivity
                // ContentLoadingProgressBar may delay the visible change rather than applying it
                // at once.
                if (enabled) {
                    (consentActivity.showcaseLazy.value as ContentLoadingProgressBar).show()
                } else {
                    (consentActivity.showcaseLazy.value as ContentLoadingProgressBar).hide()
                }
            }
        }
    }
}
