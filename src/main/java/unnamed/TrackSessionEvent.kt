/*
 * Pairs a weakly referenced Activity, which it does not keep alive, with trackers.
 */
package unnamed

import android.app.Activity
import java.lang.ref.WeakReference

internal class TrackSessionEvent(
    val activity: WeakReference<Activity>,
    val trackers: List<Any>
)
