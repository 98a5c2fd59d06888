/*
 * Wraps an AdapterView's item-click listener. Each click goes first to the listener the host had
 * when the tracker was built, then logs the event for mapping, but only while both the root and
 * the host view are still alive. Both views are held weakly.
 */
package unnamed

import com.facebook.appevents.codeless.internal.EventBinding

import android.view.View
import android.widget.AdapterView
import java.lang.ref.WeakReference

/**
 * Forwards item clicks to the host view's original listener, then logs the event of [mapping].
 */
class ItemClickTracker(
    private val mapping: EventBinding,
    rootView: View,
    hostView: AdapterView<*>
) : AdapterView.OnItemClickListener {
    private val hostView: WeakReference<AdapterView<*>> = WeakReference<AdapterView<*>>(hostView)
    private val rootView: WeakReference<View> = WeakReference<View>(rootView)
    /**
     * Read only once, at construction, so a listener set on the host later is never forwarded to.
     */
    private val delegate: AdapterView.OnItemClickListener? = hostView.getOnItemClickListener()
    private val attached: Boolean = true
    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        delegate?.onItemClick(parent, view, position, id)
        val rv: View? = rootView.get()
        val hv: AdapterView<*>? = hostView.get()
        if (rv != null && hv != null) {
            CodelessLogger.logEvent(mapping, rv, hv)
        }
    }
}
