/*
 * Relays activity lifecycle events to a listener, reporting the first resume as a creation too and
 * delaying stops by 500 ms. The pause, resume and delayed stop paths share isForeground on the
 * main looper.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper

class ForegroundTracker(
    val listener: ActivityLifecycleListener,
) : Application.ActivityLifecycleCallbacks {

    var isForeground = false
    var resumedOnce = false
    val delayMillis = 500L
    val mainHandler = Handler(Looper.getMainLooper())

    override fun onActivityResumed(activity: Activity) {
        // Cancels any pending delayed stop, so moving between activities within the delay reports
        // no stop.
        mainHandler.removeCallbacksAndMessages(null)
        isForeground = true
        if (!resumedOnce) {
            // Never reset, so the listener gets onActivityCreated once per tracker.
            resumedOnce = true
            listener.onActivityCreated(activity)
        }
        listener.onActivityResumed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        isForeground = false;
    }

    override fun onActivityStopped(activity: Activity) {
        // isForeground is read when the delay ends, not when the stop arrived.
        mainHandler.postDelayed({
            if (!isForeground) {
                listener.onActivityStopped(activity)
            }
        }, delayMillis)
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }
}
