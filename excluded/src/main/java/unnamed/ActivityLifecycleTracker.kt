/*
 * Registers a ForegroundTracker that wraps this tracker on the application when constructed. Each
 * time an activity resumes, it launches an ActivityResumedTask in the process-wide lifecycle
 * scope. Activity created and stopped events do nothing.
 */
package unnamed

import android.app.Activity
import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ActivityLifecycleTracker(app: Application, @JvmField val scope: Cluster) : ActivityLifecycleListener {

    init {
        app.registerActivityLifecycleCallbacks(ForegroundTracker(this))
    }

    override fun onActivityCreated(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {
        ProcessLifecycleOwner.get().lifecycleScope.launch(block = ActivityResumedTask(this, null))
    }

    override fun onActivityStopped(activity: Activity) {}
}
