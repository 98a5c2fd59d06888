/*
 * Subclasses handle primary and secondary actions that carry a string value for a fragment
 * activity, and a static helper posts a context update task onto the analytics context queue.
 */
package unnamed

import androidx.fragment.app.FragmentActivity

abstract class FragmentActionHandler : ActionHandler {
    abstract fun onPrimaryAction(host: FragmentActivity, value: String)

    abstract fun onSecondaryAction(host: FragmentActivity, value: String)

    companion object {
        @JvmStatic
        fun dispatchContext(ctx: TrackingContext) {
            AnalyticsHelper.contextQueue.post(ContextUpdateTask(ctx, null))
        }
    }
}
