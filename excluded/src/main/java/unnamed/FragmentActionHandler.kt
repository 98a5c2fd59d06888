package unnamed

import androidx.fragment.app.k

abstract class FragmentActionHandler : ActionHandler {
    abstract fun onPrimaryAction(host: k, value: String)

    abstract fun onSecondaryAction(host: k, value: String)

    companion object {
        @JvmStatic
        fun dispatchContext(ctx: TrackingContext) {
            // The update is posted to a queue, not applied synchronously, and the second argument
            // is always null.
            AnalyticsHelper.contextQueue.post(ContextUpdateTask(ctx, null))
        }
    }
}
