/*
 * Registers a lifecycle dispatcher for every activity at its creation callback through
 * AuthorsAdapter.
 */
package unnamed

import android.app.Activity
import android.os.Bundle

/**
 *  Hooks when any activity is created
 */
internal class ActivityCallbacks : ActivityLifecycleCallbacksAdapter() {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        AuthorsAdapter.registerLifecycleDispatcher(activity)
    }
}
