/*
 * Process-wide singleton that holds the activity lifecycle state shared by callbacks and scheduled
 * work: counters, the current session, the last activity time, a weak handle to the current
 * activity and a pending inactivity task. start runs its body only once per process, checks the
 * CodelessEvents feature with a handler, stores the given id as screenName, then registers
 * lifecycle callbacks with the application. Changes to inactivityTask go through lock, and timed
 * work runs on one single-threaded scheduled executor.
 */
package unnamed

import com.facebook.internal.FeatureManager

import android.app.Application
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

object ActivityLifecycleTracker {
    /**
     * Falls back to the fixed name when the runtime reports no canonical name.
     */
    val className = ActivityLifecycleTracker::class.java.canonicalName
        ?: "com.facebook.appevents.internal.ActivityLifecycleTracker"
    var activityCount = 0
    @Volatile
    var inactivityTask: ScheduledFuture<*>? = null
    /**
     * One thread runs scheduled tasks one at a time, in submission order.
     */
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    @Volatile
    var currentSession: SessionInfo? = null
    var screenName: String? = null
    var lastActivityTimeMs: Long = 0
    val lock: Any = Any()
    val activityCounter = AtomicInteger(0)
    var currentActivity: WeakReference<Any>? = null
    val trackerStarted = AtomicBoolean(false)
    fun cancelInactivityTask() {
        // cancel(false) lets a task that is already running finish, and the field is cleared under
        // the same lock so no stale future stays behind.
        synchronized(lock) {
            inactivityTask?.cancel(false)
            inactivityTask = null
        }
    }
    fun getCurrentSessionId(): UUID? =
        currentSession?.sessionId

    fun start(application: Application, id: String?) {
        // Only the first caller flips the flag; any later call returns at once, so callbacks are
        // never registered twice.
        if (!trackerStarted.compareAndSet(false, true)) return
        FeatureManager.checkFeature(FeatureManager.Feature.CodelessEvents, MultiModeHandler(24))
        screenName = id
        application.registerActivityLifecycleCallbacks(LifecycleCallbacks(1))
    }
}
