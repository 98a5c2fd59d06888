/*
 * Forwards each activity post-resume to the owner, and on post-start increments the owner's start
 * count, dispatching ON_START and clearing paused only when the count reaches 1 while paused.
 */
package unnamed

import android.app.Activity

class ActivityLifecycleObserver(private val owner: LifecycleObserverImpl) : ActivityCallbacksAdapter() {

    override fun onActivityPostResumed(activity: Activity) {
        owner.activityResumed()
    }

    override fun onActivityPostStarted(activity: Activity) {
        with(owner) {
            if (++startCount == 1 && paused) {
                lifecycleRegistry.dispatch(LifecycleEvent.ON_START)
                paused = false
            }
        }
    }
}
