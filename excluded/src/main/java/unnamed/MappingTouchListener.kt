/*
 * Logs a codeless event for its binding whenever a touch on the host ends, then passes each touch
 * on to the host's earlier listener. Views are held weakly, so this listener never keeps them
 * alive.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import java.lang.ref.WeakReference
import com.facebook.appevents.codeless.internal.EventBinding
import com.facebook.appevents.codeless.internal.ViewHierarchy

internal class MappingTouchListener(
    private val mapping: EventBinding,
    rootView: View,
    hostView: View
) : View.OnTouchListener {

    private val hostView = WeakReference(hostView)
    private val rootView = WeakReference(rootView)

    private val delegate: View.OnTouchListener? = ViewHierarchy.getExistingOnTouchListener(hostView)

    val enabled = true

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        val root = rootView.get()
        val host = hostView.get()
        if (root != null && host != null && motionEvent.action == MotionEvent.ACTION_UP) {
            SchemaHelper.logCodelessEvent(
                mapping,
                root,
                host
            )
        }
        // Without an earlier listener the touch counts as unhandled, so false is returned.
        return delegate?.onTouch(view, motionEvent) == true
    }

}
