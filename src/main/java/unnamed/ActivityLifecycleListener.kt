package unnamed

import android.app.Activity

/**
 * What [ForegroundTracker] reports: the first resume, every resume, and a stop with no resume after it.
 */
interface ActivityLifecycleListener {
    fun onActivityCreated(activity: Activity)

    fun onActivityResumed(activity: Activity)

    fun onActivityStopped(activity: Activity)
}
